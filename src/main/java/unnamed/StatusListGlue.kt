package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

// The callbacks, observers and tasks StatusListFragment hands out, in the order it names them.

/** A tap on a status cell. */
class DownloadClickedCallback(private val fragment: StatusListFragment) : (StatusInfo, Int?) -> Unit {
    override fun invoke(status: StatusInfo, position: Int?) { fragment.listController?.onStatusClick(status, position) }
}

/** A tap on a cell's download button. */
class StatusClickedCallback(private val fragment: StatusListFragment) : (StatusInfo, Int?) -> Unit {
    override fun invoke(status: StatusInfo, position: Int?) = DownloadClickHandler(fragment)(status, position ?: -1)
}

/** A tap on a cell's send-to-WhatsApp button. */
class StatusLongClickedCallback(private val fragment: StatusListFragment) : (StatusInfo, Int?) -> Unit {
    override fun invoke(status: StatusInfo, position: Int?) { fragment.listController?.onStatusSend(status, position) }
}

/** A tap on a banner page opens its action URL. */
class StatusViewedCallback(private val fragment: StatusListFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        if (url.isBlank()) return
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ErrorReporter.instance.report(e)
        }
    }
}

/** A TikTok cell asks for its video's data: the list view model fetches it and replaces the cell. */
class EmbedLinkRequestedCallback(private val fragment: StatusListFragment) : (TikTokStatus) -> Unit {
    override fun invoke(tikTokStatus: TikTokStatus) { fragment.listController?.onTikTokStatus(tikTokStatus) }
}

/** The extra action of a hot cell. */
class RecommendRequestedCallback(private val fragment: StatusListFragment) : (StatusInfo, Int?) -> Unit {
    override fun invoke(status: StatusInfo, position: Int?) { fragment.listController?.onHotStatusAction(status, position) }
}

/** A story in the strip asks for its user's data. */
class TagClickedCallback(private val fragment: StatusListFragment) : (TikTokStory) -> Unit {
    override fun invoke(story: TikTokStory) { fragment.listController?.onTikTokStoryUser(story) }
}

/** A tap on a story in the strip: the story viewer opens on it, over the strip's stories. */
class BuildExpandCallback(private val fragment: StatusListFragment) : (TikTokStory, Int?) -> Unit {
    override fun invoke(story: TikTokStory, position: Int?) { fragment.listController?.onTikTokStoryClick(story, position) }
}

/** The story strip tells whether the home pager may take horizontal drags. */
class TaskClickedCallback(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(pageable: Boolean) { fragment.listController?.onPageable(pageable) }
}

/** A tap on a Rocky story in the tag row. */
class UserClickCallback(private val fragment: StatusListFragment) : (RockyStory, Int) -> Unit {
    override fun invoke(story: RockyStory, position: Int) { fragment.listController?.onRockyStoryClick(story, position) }
}

/** The empty view's "go to WhatsApp" button opens the first installed WhatsApp app. */
class StatusListClickListener(private val fragment: StatusListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.context ?: return
        val launch = KnownWhatsAppPackages.apps.firstNotNullOfOrNull {
            context.packageManager.getLaunchIntentForPackage(it.packageName)
        } ?: return
        fragment.startActivity(launch)
    }
}

/** Pull to refresh reloads the list. */
class StatusRefreshListener(private val fragment: StatusListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.statusListViewModel.refreshStatusList()
}

/** The Android 11+ banner's button: pick the WhatsApp statuses folder. */
class ManageStorageClickHandler(private val fragment: StatusListFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.showGrantDirectoryPermissionDialog()
}

/** The storage banner's button: ask for the storage permission. */
class RequestPermissionClickHandler(private val fragment: StatusListFragment) : (View) -> Unit {
    override fun invoke(view: View) =
        fragment.storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/** The toolbar's menu button toggles the drawer. */
class ToggleDrawerClickHandler(private val fragment: StatusListFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.mainViewModel.showDrawerLayout()
}

/** The toolbar's upgrade button: the premium dialog. */
class BuyPremiumClickHandler(private val fragment: StatusListFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.premiumViewModel.showPremiumDialog()
}

/** A download has finished (false): the downloaded list reloads. */
class StatusReadyObserver(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value && fragment.args.listType == StatusListType.DOWNLOADED) fragment.statusListViewModel.refreshStatusList()
    }
}

/** The list's statuses without ad, banner or story entries: handed to the controller. */
class StatusLoadedObserver(private val fragment: StatusListFragment) : (List<StatusInfo>) -> Unit {
    override fun invoke(value: List<StatusInfo>) {
        Bundle().apply { putString("count", value.size.toString()) }
            .let { AnalyticsLogger.logEvent("load_status_count" + fragment.args.listType.name.lowercase().let { "_$it" }, it) }
    }
}

/** Loading shows as the pull-to-refresh spinner. */
class LoadStateObserver(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding.srlStatus.isRefreshing = value
    }
}

/** A status the list asks to save. */
class DownloadEventObserver(private val fragment: StatusListFragment) : (StatusInfo) -> Unit {
    override fun invoke(value: StatusInfo) { fragment.listController?.onStatusDownload(value, null) }
}

/** A status the list asks to open. */
class UnlockEventObserver(private val fragment: StatusListFragment) : (StatusInfo) -> Unit {
    override fun invoke(value: StatusInfo) { fragment.listController?.onStatusClick(value, null) }
}

/** A status the list reports as shown. */
class ExposureEventObserver(private val fragment: StatusListFragment) : (StatusInfo) -> Unit {
    override fun invoke(value: StatusInfo) { fragment.listController?.onStatusEvent(value) }
}

/** The storage permission changed: the banners follow, the list reloads. */
class PermissionStateObserver(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.checkStoragePermission()
        if (value) fragment.statusListViewModel.refreshStatusList()
    }
}

/** A statuses folder was picked. */
/** A folder picked in the system's picker: its read access is kept, its uri stored for the scan and announced. */
class DirectoryPickedCallback(private val fragment: BaseFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            fragment.requireContext().contentResolver.takePersistableUriPermission(result, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            PreferenceStore.getPreferences("pref_settings").edit().putString("key_android_media_directory_uri", result.toString()).apply()
            fragment.whatsAppViewModel.directoryUri.publish(result)
        }
    }
}

class DirectoryUriObserver(private val fragment: StatusListFragment) : (Uri) -> Unit {
    override fun invoke(value: Uri) = fragment.onUriPicked(value)
}

/** The count of WhatsApp's statuses, logged. */
class WhatsAppStatusesObserver(private val fragment: StatusListFragment) : (List<StatusInfo>) -> Unit {
    override fun invoke(value: List<StatusInfo>) =
        AnalyticsLogger.logEvent("scan_wa_status_count", Bundle().apply { putString("count", value.size.toString()) })
}

/** The count of WhatsApp Business's statuses, logged. */
class BusinessStatusesObserver(private val fragment: StatusListFragment) : (List<StatusInfo>) -> Unit {
    override fun invoke(value: List<StatusInfo>) =
        AnalyticsLogger.logEvent("scan_wa_business_status_count", Bundle().apply { putString("count", value.size.toString()) })
}

/** The hot pager asks the SHORTS list to reload. */
class ShortsRefreshObserver(private val fragment: StatusListFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) = fragment.statusListViewModel.refreshStatusList()
}

/** The hot pager asks the HOT list to reload. */
class HotRefreshObserver(private val fragment: StatusListFragment) : (Unit) -> Unit {
    override fun invoke(value: Unit) = fragment.statusListViewModel.refreshHotViewStatuses(true)
}

/** Premium changed: the toolbar's upgrade button and the list's ads follow. */
class PremiumStateObserver(private val fragment: StatusListFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.updateToolbar()
        fragment.statusListViewModel.loadPage(true)
    }
}

/** The preloaded WhatsApp statuses are in the list: build it. */
class PreloadStatusesTask(
    private val viewModel: StatusListViewModel,
    private val refresh: Boolean,
    private val continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.submitStatusList(refresh)
}

/** Logs how many status files WhatsApp's own folders hold. */
class WhatsAppStatusesTask(private val viewModel: StatusListViewModel, private val continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = logAppStatusCount(KnownWhatsAppPackages.apps[0], "wa_status")
}

/** Logs how many status files WhatsApp Business's own folders hold. */
class WhatsAppBusinessStatusesTask(private val viewModel: StatusListViewModel, private val continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() = logAppStatusCount(KnownWhatsAppPackages.apps[1], "wa_business_status")
}

/** The status files (StatusFileFilter) of one app's two .Statuses folders, counted into an event. */
fun logAppStatusCount(app: KnownWhatsAppPackages.WhatsAppApp, event: String) {
    val root = android.os.Environment.getExternalStorageDirectory().absolutePath
    val count = listOf("$root/${app.name}", "$root/Android/media/${app.packageName}/${app.name}")
        .sumOf { java.io.File("$it/Media/.Statuses/").listFiles(StatusFileFilter)?.size ?: 0 }
    AnalyticsLogger.logEvent(event, Bundle().apply { putString("count", count.toString()) })
}

/** Sets a click handler on a view for as long as the fragment's view lives. */
fun View.onClick(fragment: androidx.fragment.app.Fragment, handler: (View) -> Unit) =
    setOnClickListener { if (fragment.view != null) handler(it) }
