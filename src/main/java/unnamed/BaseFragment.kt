package unnamed

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base of the app's screens: each shares the activity's MainViewModel and is recorded as a screen
 * when it resumes.
 */
abstract class BaseFragment : Fragment() {

    val mainViewModel: MainViewModel by sharedViewModel()

    open fun getScreenName(): String = getSimpleClassName(this)

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(getScreenName(), this::class.java.simpleName)
    }

    /** Whether the screen shows a banner ad. */
    open fun isBannerEnabled(): Boolean = true
    // The WhatsApp folders' state that the status lists share (storage permission, SAF directory).
    val whatsAppViewModel: WhatsAppViewModel by sharedViewModel()

    /** Called when the user picked a directory for this screen (the statuses folder on Android 11+). */
    open fun onUriPicked(uri: android.net.Uri) {}

    /** A second tap on the screen's tab: back to the top. */
    open fun scrollToTop() {}

    /** Reloads the screen's content. */
    open fun refresh() {}

    /** Whether this screen hides the toolbar. */
    open val isToolbarHidden: Boolean
        get() = false

    /** Whether the back key leaves this screen. */
    open fun isBackEnabled(): Boolean = true

    /** Shows the snackbar messages a view model publishes while this view lives. */
    fun observeViewModelEvents(events: androidx.lifecycle.LiveData<com.ixdedex.status.data.local.entities.SnackBarMessage>) {
        events.observe(viewLifecycleOwner) { message ->
            // A view not yet in a window (a page being rebuilt) has no parent to show it in.
            val view = view?.takeIf { it.isAttachedToWindow } ?: return@observe
            com.google.android.material.snackbar.Snackbar.make(view, message.message, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
        }
    }

    /** Keeps a view model's LiveData observed while this view lives. */
    fun <T> observe(liveData: androidx.lifecycle.LiveData<T>) = liveData.observe(viewLifecycleOwner) {}

    /** The activity's ads: the loaded ad of a placement, or one loaded on request. */
    val adsManager: AdViewModel by sharedViewModel()

    /** The tag this screen goes by. */
    open fun currentTag(): String = getScreenName()

    /** The same ads, under the name the status detail uses. */
    val adManager: AdViewModel get() = adsManager

    /** Shows the snackbar messages a view model publishes while this view lives. */
    fun observeEvents(events: androidx.lifecycle.LiveData<com.ixdedex.status.data.local.entities.SnackBarMessage>) = observeViewModelEvents(events)

    /** The activity's permission requests, whose answers come back to the caller's callback. */
    val permissionHelper: PermissionHelper
        get() = (requireActivity() as com.ixdedex.status.ui.base.BaseActivity).permissionHelper

    /** A request the screen made itself (RequestPermissionsFunction) is answered here: on to the helper. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
