/*
 * Shows one sticker pack taken from the navigation cookie: its tray image, its name, author and
 * type, a four-column grid of its images, and an optional banner ad sized to the screen width. The
 * function button either asks the view model to download the pack or, once the view model reports
 * it as downloaded, calls addStickerPack. addStickerPack checks which known WhatsApp packages are
 * installed and enabled and how many of them already whitelist the pack. It then starts an
 * ENABLE_STICKER_PACK intent for result with request code 1000, which onActivityResult handles.
 * The shared statusView is read but never assigned in this class.
 */
package com.ixdedex.status.ui.sticker_detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.adapter.StickerItemAdapter
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.keeper.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AdViewHelper
import unnamed.AnalyticsTracker
import unnamed.BaseFragment
import unnamed.DownloadStateCallback
import unnamed.ErrorReporter
import unnamed.KnownWhatsAppPackages
import unnamed.SpacingItemDecoration
import unnamed.StickerConstants
import unnamed.StickerDetailBinding
import unnamed.StickerDetailFragmentArgs
import unnamed.StickerDetailViewModel
import unnamed.StickerDownloadDialog
import unnamed.StickerGlideListener
import unnamed.StickerManager
import unnamed.StickerProgressCallback
import unnamed.WhatsAppUtils

class StickerDetailFragment : BaseFragment() {

    /**
     * Lazily read from the fragment's arguments; the cookie supplies both the pack shown here and
     * the view model's construction parameter.
     */
    val args: StickerDetailFragmentArgs by navArgs()
    lateinit var binding: StickerDetailBinding
    /**
     * Koin builds the view model on first access and passes args.cookie to it, so it can only be
     * touched once the fragment has its arguments.
     */
    val viewModel: StickerDetailViewModel by viewModel { parametersOf(args.cookie) }
    val stickerAdapter by lazy { StickerItemAdapter(this) }
    /**
     * Set in onViewCreated only when the cookie carries a current pack; while it is null, the
     * function button does nothing.
     */
    var stickerInfo: StickerInfo? = null
    /**
     * Every use is null-safe, so error and status updates are skipped while it is null.
     */
    var statusView: StickerDownloadDialog? = null

    override fun getScreenName() = "sticker_detail"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = StickerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // All pack-specific setup, including the ad, is skipped when the cookie has no current
            // pack; the click listeners and observers below are still registered.
            args.cookie.currentStickerInfo?.let { currentStickerInfo ->
                stickerInfo = currentStickerInfo
                // Loads the tray as a bitmap and requests a half-size thumbnail first.
                com.bumptech.glide.Glide.with(requireContext()).asBitmap()
                    .load(currentStickerInfo.trayUrl)
                    .listener(StickerGlideListener(currentStickerInfo))
                    .thumbnail(0.5f)
                    .into(ivTray)
                tvTitle.text = currentStickerInfo.name
                tvName.text = currentStickerInfo.name
                tvPublisher.text = currentStickerInfo.author
                tvType.text = if (currentStickerInfo.animated) "#Animated" else "#Static"
                clShare.visibility = View.GONE
                val marginGrid = resources.getDimension(R.dimen.margin_grid)
                // The spacing dimension is truncated to whole pixels, so 8.6px becomes 8.
                rvSticker.layoutManager = GridLayoutManager(requireContext(), 4)
                rvSticker.addItemDecoration(SpacingItemDecoration(marginGrid.toInt()))
                // toList hands the adapter a List, whatever collection type images has.
                stickerAdapter.submitList(currentStickerInfo.images.toList())
                rvSticker.adapter = stickerAdapter
                // The container is made visible before it is known whether an ad will be added to
                // it.
                flAdContainer.visibility = View.VISIBLE

                // An ad is shown only when a config exists for this placement and that placement
                // is not disabled.
                viewModel.adRepository.getAdConfig("sticker_detail_banner")?.let { config ->
                    if (!viewModel.adRepository.isAdDisabled(config.placement)) {
                        val windowManager =
                            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        // screen width minus a 21dp margin on each side
                        val adWidth = metrics.widthPixels -
                                (21 * Resources.getSystem().displayMetrics.density).toInt() * 2
                        // When createAdView returns null, nothing is added or loaded; otherwise
                        // the view is attached before loading starts.
                        AdViewHelper.createAdView(
                            requireContext(),
                            flAdContainer,
                            config,
                            adWidth.toFloat()
                        )?.let { adView ->
                            flAdContainer.addView(adView)
                            AdViewHelper.loadAd(adView, config)
                        }
                    }
                }
            }

            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // The click is ignored when the fragment is detached or no pack is set; whether the
            // pack is downloaded is decided by the view model.
            bFunction.setOnClickListener {
                context?.let {
                    stickerInfo?.let { stickerInfo ->
                        if (viewModel.isDownloaded) addStickerPack(this@StickerDetailFragment, stickerInfo) else viewModel.download()
                    }
                }
            }
        }

        observeViewModelEvents(viewModel.events)

        // stickerFunction carries a string resource id, resolved here into the button label.
        viewModel.stickerFunction.observe(viewLifecycleOwner) {
            binding.tvFunction.text = getString(it)
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and the callbacks receive this fragment.
        viewModel.downloadProgress.observe(viewLifecycleOwner, StickerProgressCallback(this)::invoke)

        viewModel.downloadState.observe(viewLifecycleOwner, DownloadStateCallback(this)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1000 is the request code used by both launches in addStickerPack.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel that carries data is only reported and logged when it has a
                // validation_error extra, with no toast; a cancel without data shows a toast
                // instead. Both paths end in showApplyError.
                if (data != null) {
                    val validationError = data.getStringExtra("validation_error")
                    validationError?.let {
                        val message = "validationError $it"
                        ErrorReporter.getInstance().recordException(IllegalStateException(message))
                        Log.e("StickerDetailFragment", "REQUEST_CODE_ADD_TO_WHATSAPP $message")
                    }
                } else {
                    val context = KeeperApplication.getAppContext()
                    Toast.makeText(
                        context,
                        context.getString(R.string.sticker_pack_not_added),
                        Toast.LENGTH_LONG
                    ).show()
                }
                statusView?.showApplyError()
            }
            if (resultCode == Activity.RESULT_OK) {
                // On success the status dialog switches panels: downloading becomes INVISIBLE and
                // keeps its space, downloaded is removed, and published is shown.
                statusView?.let {
                    val statusBinding = it.binding!!
                    statusBinding.clDownloadingStatus.visibility = View.INVISIBLE
                    statusBinding.clDownloadedStatus.visibility = View.GONE
                    statusBinding.clPublishedStatus.visibility = View.VISIBLE
                }

                val bundle = Bundle()
                bundle.putString("id", stickerInfo!!.id)
                AnalyticsTracker.logger.logEvent("add_sticker_to_wa", bundle)
            }
        }

    }

    /**
     * Convenience overload that passes this fragment to the static version.
     */
    fun addStickerPack(stickerInfo: StickerInfo) = addStickerPack(this, stickerInfo)

    companion object {

        const val DEFAULT_RESULT = Activity.RESULT_CANCELED

        // JvmStatic exposes the method as a real static method to Java callers.
        @JvmStatic
        fun addStickerPack(fragment: StickerDetailFragment, packageInfo: StickerInfo) {
            // The singleton StickerManager is created on first use, and the pack is built before
            // any WhatsApp check, so this happens even when no WhatsApp app is available.
            if (StickerManager.instance == null) {
                StickerManager.instance = StickerManager()
            }
            StickerManager.instance!!.buildStickerPack(packageInfo)

            val identifier = packageInfo.id
            val stickerPackName = packageInfo.name

            // result is true only when an activity was actually started; every other path,
            // including any exception caught by the outer catch, yields false.
            val result = try {
                val packageManager = fragment.requireContext().packageManager
                // count the known WhatsApp packages that are installed and enabled
                var numberOfAvailableWhatsAppPackages = 0
                for (whatsAppPackage in KnownWhatsAppPackages.apps) {
                    val enabled = try {
                        // An uninstalled package throws NameNotFoundException and is counted as
                        // not enabled.
                        packageManager.getApplicationInfo(whatsAppPackage.packageName, 0).enabled
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (enabled) {
                        numberOfAvailableWhatsAppPackages++
                    }
                }
                if (numberOfAvailableWhatsAppPackages == 0) {
                    Toast.makeText(
                        fragment.context,
                        R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG
                    ).show()
                    false
                } else {
                    // Counts how many WhatsApp packages already whitelist this pack id.
                    val numberOfWhitelistedPackages = WhatsAppUtils.getNumberOfWhitelistedPackages(
                        fragment.requireContext(),
                        identifier
                    )
                    // With two enabled packages: two whitelisted shows the already-added toast and
                    // returns false; one whitelisted targets the single package that lacks it;
                    // zero opens a chooser. A negative difference also falls to the chooser
                    // branch.
                    when {
                        numberOfAvailableWhatsAppPackages == numberOfWhitelistedPackages -> {
                            Toast.makeText(
                                fragment.context,
                                R.string.sticker_pack_has_been_added,
                                Toast.LENGTH_LONG
                            ).show()
                            false
                        }
                        numberOfAvailableWhatsAppPackages - numberOfWhitelistedPackages == 1 -> {
                            val context = fragment.requireContext()
                            // This searches only the installed and enabled known packages, and
                            // picks the first that does not whitelist the identifier. If none is
                            // found, nothing is launched and the result is false.
                            val unenabledPackage = KnownWhatsAppPackages.apps.firstOrNull {
                                val enabled = try {
                                    packageManager.getApplicationInfo(it.packageName, 0).enabled
                                } catch (e: PackageManager.NameNotFoundException) {
                                    false
                                }
                                enabled && !WhatsAppUtils.isWhitelisted(context, identifier, it.packageName)
                            }?.packageName
                            if (unenabledPackage != null) {
                                // Setting the package addresses the intent to that one app only.
                                val intent = Intent().apply {
                                    action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                                    putExtra("sticker_pack_id", identifier)
                                    // The authority is filled once into the shared
                                    // StickerConstants field as the app package name plus
                                    // ".StickerContentProvider", and later calls reuse it.
                                    if (TextUtils.isEmpty(StickerConstants.EXTRA_STICKER_PACK_AUTHORITY)) {
                                        StickerConstants.EXTRA_STICKER_PACK_AUTHORITY =
                                            "${KeeperApplication.getAppContext().packageName}.StickerContentProvider"
                                    }
                                    putExtra(
                                        "sticker_pack_authority",
                                        StickerConstants.EXTRA_STICKER_PACK_AUTHORITY
                                    )
                                    putExtra("sticker_pack_name", stickerPackName)
                                    `package` = unenabledPackage
                                }
                                try {
                                    // Starting from the fragment routes the result to this
                                    // fragment's onActivityResult with code 1000.
                                    fragment.startActivityForResult(intent, 1000)
                                    true
                                } catch (e: ActivityNotFoundException) {
                                    ErrorReporter.getInstance().recordException(e)
                                    Toast.makeText(
                                        fragment.context,
                                        R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG
                                    ).show()
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        else -> {
                            // Same extras as the targeted intent but with no package; the chooser
                            // titled add_to_whatsapp lets the user pick the app.
                            val intent = Intent().apply {
                                action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                                putExtra("sticker_pack_id", identifier)
                                if (TextUtils.isEmpty(StickerConstants.EXTRA_STICKER_PACK_AUTHORITY)) {
                                    StickerConstants.EXTRA_STICKER_PACK_AUTHORITY =
                                        KeeperApplication.getAppContext().packageName + ".StickerContentProvider"
                                }
                                putExtra(
                                    "sticker_pack_authority",
                                    StickerConstants.EXTRA_STICKER_PACK_AUTHORITY
                                )
                                putExtra("sticker_pack_name", stickerPackName)
                            }
                            try {
                                fragment.startActivityForResult(
                                    Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)),
                                    1000
                                )
                                true
                            } catch (e: ActivityNotFoundException) {
                                ErrorReporter.getInstance().recordException(e)
                                Toast.makeText(
                                    fragment.context,
                                    R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG
                                ).show()
                                false
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
                Log.e("StickerPackAdder", "error adding sticker pack to WhatsApp", e)
                Toast.makeText(
                    fragment.context,
                    R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG
                ).show()
                false
            }
            // True only means the intent was launched; the user's answer arrives later in
            // onActivityResult, where the id-based event is logged.
            if (!result) {
                fragment.statusView?.showApplyError()
            } else {
                val bundle = Bundle()
                bundle.putString("name", packageInfo.name)
                AnalyticsTracker.logger.logEvent("add_sticker_to_wa_success", bundle)
            }
        }
    }
}
