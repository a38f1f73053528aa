/*
 * Builds the settings screen: onCreateView inflates f_settings, resolves every child view by id
 * and bundles them into a SettingsBinding, and onViewCreated then configures that binding. Rows
 * are shown or hidden by Android API level, by a remote-config flag, or unconditionally, and each
 * tappable view gets a click-action object constructed with this fragment. The fragment reads the
 * cacheSize and cacheSizeError live data from the view model and starts a cache-size computation
 * and a save-directory refresh. The binding field is shared by both callbacks, so onViewCreated
 * depends on onCreateView having already assigned it, an order the Fragment lifecycle provides.
 */
package com.ixdedex.status.ui.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.ixdedex.status.keeper.R
import unnamed.AppVersionObserver
import unnamed.BaseFragment
import unnamed.ClearCacheClickAction
import unnamed.ClearCacheObserver
import unnamed.DirectoryPickedCallback
import unnamed.FcmTokenRequester
import unnamed.LanguageClickAction
import unnamed.MediationTestLauncher
import unnamed.NavigateToSettingsAction
import unnamed.NotificationClickAction
import unnamed.PrivacyPolicyClickAction
import unnamed.RateAppClickAction
import unnamed.RemoteConfig
import unnamed.ResetGdprClickAction
import unnamed.SaveDirectoryClickAction
import unnamed.SaveDirectoryRefresher
import unnamed.ScanDirectoryClickAction
import unnamed.SetGdprDeviceIdClickAction
import unnamed.SettingsBinding
import unnamed.ShareClickAction
import unnamed.ViewClickExtensions
import unnamed.ViewFinder

/**
 * Reports its screen name and banner preference to BaseFragment through overridden hooks, and
 * obtains its view model through the inherited mainViewModel.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Assigned anew on every onCreateView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    /**
     * Getter with no backing field, so every read goes to mainViewModel rather than caching a
     * settings-specific instance.
     */
    val viewModel get() = mainViewModel

    /** The scan-directory row's folder picker; the folder picked is kept and announced. */
    val directoryRequest = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), DirectoryPickedCallback(this))

    /**
     * Returns the same inflated view that becomes binding.root, after every required child has
     * been found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container only supplies layout parameters here.
        val view = inflater.inflate(R.layout.f_settings, container, false)

        // Same failure as generated view binding when a required child view is absent.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is paired with missingView, whose Nothing return type makes the resulting
        // local non-null; the first absent id stops inflation with that id's resource name.
        val clClearCache = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_clear_cache)
            ?: missingView(R.id.cl_clear_cache)
        val clCopyNotificationToken =
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_copy_notification_token)
                ?: missingView(R.id.cl_copy_notification_token)
        val clLanguage = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_language)
            ?: missingView(R.id.cl_language)
        val clNotification = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_notification)
            ?: missingView(R.id.cl_notification)
        val clPrivatePolicy = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_private_policy)
            ?: missingView(R.id.cl_private_policy)
        val clRateApp = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_rate_app)
            ?: missingView(R.id.cl_rate_app)
        val clSaveStatusDirectory =
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_save_status_directory)
                ?: missingView(R.id.cl_save_status_directory)
        val clScanStatusDirectory =
            ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_scan_status_directory)
                ?: missingView(R.id.cl_scan_status_directory)
        val clTestMediation = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_test_mediation)
            ?: missingView(R.id.cl_test_mediation)
        val clVersion = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.cl_version)
            ?: missingView(R.id.cl_version)
        val ivBack = ViewFinder.findChildViewById<ImageView>(view, R.id.iv_back)
            ?: missingView(R.id.iv_back)
        val ivShare = ViewFinder.findChildViewById<ImageView>(view, R.id.iv_share)
            ?: missingView(R.id.iv_share)
        val llDebug = ViewFinder.findChildViewById<LinearLayoutCompat>(view, R.id.ll_debug)
            ?: missingView(R.id.ll_debug)
        // The layout's top-level element must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val tvCacheDirSize = ViewFinder.findChildViewById<TextView>(view, R.id.tv_cache_dir_size)
            ?: missingView(R.id.tv_cache_dir_size)
        val tvClearCache = ViewFinder.findChildViewById<TextView>(view, R.id.tv_clear_cache)
            ?: missingView(R.id.tv_clear_cache)
        val tvCopyNotificationToken =
            ViewFinder.findChildViewById<TextView>(view, R.id.tv_copy_notification_token)
                ?: missingView(R.id.tv_copy_notification_token)
        val tvLanguage = ViewFinder.findChildViewById<TextView>(view, R.id.tv_language)
            ?: missingView(R.id.tv_language)
        val tvNotification = ViewFinder.findChildViewById<TextView>(view, R.id.tv_notification)
            ?: missingView(R.id.tv_notification)
        val tvPrivatePolicy = ViewFinder.findChildViewById<TextView>(view, R.id.tv_private_policy)
            ?: missingView(R.id.tv_private_policy)
        val tvRateApp = ViewFinder.findChildViewById<TextView>(view, R.id.tv_rate_app)
            ?: missingView(R.id.tv_rate_app)
        val tvResetGdpr = ViewFinder.findChildViewById<TextView>(view, R.id.tv_reset_gdpr)
            ?: missingView(R.id.tv_reset_gdpr)
        val tvSaveStatusDirectory =
            ViewFinder.findChildViewById<TextView>(view, R.id.tv_save_status_directory)
                ?: missingView(R.id.tv_save_status_directory)
        val tvSaveStatusDirectoryName =
            ViewFinder.findChildViewById<TextView>(view, R.id.tv_save_status_directory_name)
                ?: missingView(R.id.tv_save_status_directory_name)
        val tvScanStatusDirectory =
            ViewFinder.findChildViewById<TextView>(view, R.id.tv_scan_status_directory)
                ?: missingView(R.id.tv_scan_status_directory)
        val tvSetGdprDeviceId = ViewFinder.findChildViewById<TextView>(view, R.id.tv_set_gdpr_device_id)
            ?: missingView(R.id.tv_set_gdpr_device_id)
        val tvTestMediation = ViewFinder.findChildViewById<TextView>(view, R.id.tv_test_mediation)
            ?: missingView(R.id.tv_test_mediation)
        val tvTitle = ViewFinder.findChildViewById<TextView>(view, R.id.tv_title)
            ?: missingView(R.id.tv_title)
        val tvVersion = ViewFinder.findChildViewById<TextView>(view, R.id.tv_version)
            ?: missingView(R.id.tv_version)
        val tvVersionName = ViewFinder.findChildViewById<TextView>(view, R.id.tv_version_name)
            ?: missingView(R.id.tv_version_name)
        val vPrivatePolicy = ViewFinder.findChildViewById<View>(view, R.id.v_private_policy)
            ?: missingView(R.id.v_private_policy)
        val vVersion = ViewFinder.findChildViewById<View>(view, R.id.v_version)
            ?: missingView(R.id.v_version)

        // Arguments are positional, and root appears both first and again after llDebug, so the
        // order must match SettingsBinding's constructor exactly; swapping two views of the same
        // type would still compile but wire the wrong views.
        binding = SettingsBinding(
            root, clClearCache, clCopyNotificationToken, clLanguage,
            clNotification, clPrivatePolicy, clRateApp, clSaveStatusDirectory,
            clScanStatusDirectory, clTestMediation, clVersion, ivBack, ivShare,
            llDebug, root, tvCacheDirSize, tvClearCache, tvCopyNotificationToken,
            tvLanguage, tvNotification, tvPrivatePolicy, tvRateApp, tvResetGdpr,
            tvSaveStatusDirectory, tvSaveStatusDirectoryName, tvScanStatusDirectory, tvSetGdprDeviceId, tvTestMediation,
            tvTitle, tvVersion, tvVersionName, vPrivatePolicy, vVersion,
        )
        return binding.root
    }

    /**
     * Fixed identifier handed to BaseFragment for this screen.
     */
    override fun getScreenName(): String = "settings"

    /**
     * Opts this screen out of the banner that BaseFragment handles.
     */
    override fun isBannerEnabled(): Boolean = false

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so the shown cache size is refreshed each time
        // and not only when the view is first created.
        viewModel.computeCacheDirFileSize()
    }

    /**
     * Called after onCreateView, so binding is already assigned when apply reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The notification row exists only on API 26 (O) and above; below that it is GONE and
            // takes no layout space.
            clNotification.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A fixed literal is shown here; nothing in this file reads the installed package
            // version.
            tvVersion.text = "v1.17.08"

            // This row, the token row and the debug container are hidden unconditionally, and
            // nothing in this file makes them visible again, so their click actions below never
            // receive taps while the views stay GONE.
            clTestMediation.visibility = View.GONE

            clCopyNotificationToken.visibility = View.GONE

            // The flag is read once per view creation, so a changed remote value only takes effect
            // the next time the view is built.
            clClearCache.visibility = if (RemoteConfig.getInstance().getBoolean("is_clear_cache_enable")) {
                View.VISIBLE
            } else {
                View.GONE
            }

            llDebug.visibility = View.GONE

            // Every action receives this fragment twice: once as the extension's second argument
            // and once through its own constructor.
            ViewClickExtensions.setClickAction(ivBack, this@SettingsFragment, NavigateToSettingsAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(ivShare, this@SettingsFragment, ShareClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvLanguage, this@SettingsFragment, LanguageClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvNotification, this@SettingsFragment, NotificationClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvRateApp, this@SettingsFragment, RateAppClickAction(this@SettingsFragment))

            // The click goes to the separate vPrivatePolicy view rather than to tvPrivatePolicy or
            // its row.
            ViewClickExtensions.setClickAction(vPrivatePolicy, this@SettingsFragment, PrivacyPolicyClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvTestMediation, this@SettingsFragment, MediationTestLauncher(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvCopyNotificationToken, this@SettingsFragment, FcmTokenRequester(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvClearCache, this@SettingsFragment, ClearCacheClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvSaveStatusDirectory, this@SettingsFragment, SaveDirectoryClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvScanStatusDirectory, this@SettingsFragment, ScanDirectoryClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvSetGdprDeviceId, this@SettingsFragment, SetGdprDeviceIdClickAction(this@SettingsFragment))

            ViewClickExtensions.setClickAction(tvResetGdpr, this@SettingsFragment, ResetGdprClickAction(this@SettingsFragment))
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack a second set on the same live data.
        val cacheSizeObserver = ClearCacheObserver(this)
        viewModel.cacheSize.observe(viewLifecycleOwner, Observer(cacheSizeObserver))

        val appVersionObserver = AppVersionObserver(this)
        // The error stream has its own observer, separate from the size observer above.
        viewModel.cacheSizeError.observe(viewLifecycleOwner, Observer(appVersionObserver))

        // onResume follows onViewCreated on first display and calls this again, so two
        // computations are requested when the screen opens.
        viewModel.computeCacheDirFileSize()

        // Reading mainViewModel once ensures the same instance is both passed into
        // SaveDirectoryRefresher and asked to launch it.
        val settingsViewModel = viewModel
        settingsViewModel.launchDataLoad(SaveDirectoryRefresher(null, settingsViewModel, null))
    }
    /**
     * Compile-time constant reachable as SettingsFragment.DEFAULT_VALUE without an instance.
     */
    companion object {

        const val DEFAULT_VALUE = 0
    }
}
