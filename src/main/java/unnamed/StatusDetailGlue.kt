package unnamed

import android.content.Intent
import cn.hzw.doodle.DoodleActivity
import cn.hzw.doodle.DoodleParams
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.local.entities.ReportStatusDetailInfo
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.ui.imageedit.DoodleImageActivity
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import com.ixdedex.status.widget.NestedScrollableHost
import java.io.File

// The binding, callbacks, observers and tasks StatusDetailFragment hands out, in the order it names them.

/** View binding of f_status_detail. */
class FragmentDetailBinding(
    val root: ConstraintLayout,
    val acsbSeekBar: AppCompatSeekBar,
    val bDelete: Button,
    val bEdit: Button,
    val bRepost: Button,
    val bSave: Button,
    val bSend: Button,
    val bShare: Button,
    val clRightLayout: ConstraintLayout,
    val clSeekBar: ConstraintLayout,
    val clToolBarLayout: ConstraintLayout,
    val clTopLayout: ConstraintLayout,
    val clTour: ConstraintLayout,
    val ivClose: ImageView,
    val lavLoading: LottieAnimationView,
    val lavTour: LottieAnimationView,
    val nshVp2Container: NestedScrollableHost,
    val clRoot: ConstraintLayout,
    val tvCurrentVideoTime: TextView,
    val tvDelete: TextView,
    val tvEdit: TextView,
    val tvMaxVideoTime: TextView,
    val tvName: TextView,
    val tvRepost: TextView,
    val tvSave: TextView,
    val tvSend: TextView,
    val tvShare: TextView,
    val tvTime: TextView,
    val vp2Status: ViewPager2
)

/** The save a detail asks for, in the folder chosen (StatusViewModel.downloadStatus). */
fun StatusViewModel.onSaveOption(directoryName: String, statusInfo: StatusInfo) = downloadStatus(directoryName, statusInfo)

/** Sends [statusInfo]'s file with the system share sheet, or straight to [packageName] when one is given. */
fun androidx.fragment.app.Fragment.shareStatus(statusInfo: StatusInfo, packageName: String? = null) {
    val context = requireContext()
    // A cached copy (what the status list and send cache) is preferred over the original path.
    val path = if (statusInfo.isCacheExist(context)) statusInfo.getCachePath(context) else statusInfo.path
    val uri = if (path.startsWith("content://")) Uri.parse(path)
    else FileProvider.getUriForFile(context, "com.example.status.keeper.provider", File(path))
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = if (statusInfo.type == StatusInfo.StatusInfoType.VIDEO) "video/*" else "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    if (packageName != null) startActivity(intent.setPackage(packageName))
    else startActivity(Intent.createChooser(intent, getString(com.ixdedex.status.keeper.R.string.status_detail_share)))
}

/** Hands the page report of [statusInfo] to analytics when the detail moves on from it. */
fun MainViewModel.sendStatus(statusInfo: StatusInfo, reportInfo: ReportStatusDetailInfo) {
    AnalyticsLogger.logEvent("report${statusInfo.sourceType.getSourceTypeSuffix()}_status_detail", Bundle().apply {
        putString("id", statusInfo.name)
        putInt("show_count", reportInfo.showCount)
        putInt("watch_count", reportInfo.watchCount)
        putInt("send_whatsapp_count", reportInfo.sendWhatsappCount)
        putInt("share_count", reportInfo.shareCount)
        putInt("return_count", reportInfo.returnCount)
    })
}

/** Puts a status's id and source type into analytics params. */
object AnalyticsParams {
    fun put(statusInfo: StatusInfo, bundle: Bundle, idKey: String, sourceType: Any, sourceTypeKey: String) {
        bundle.putString(idKey, statusInfo.name)
        bundle.putString(sourceTypeKey, sourceType.toString())
    }
}

/** Sets a click handler on a view for as long as the fragment's view lives. */
fun View.setOnClick(fragment: Fragment, handler: () -> Unit) = onClick(fragment) { handler() }

/** Registers the detail pager's page callbacks. */
fun ViewPager2.registerPageChange(onPageSelected: (Int) -> Unit, onPageScrollStateChanged: (Int) -> Unit) =
    registerPageChangeListener({}, onPageScrollStateChanged, onPageSelected)

/**
 * While the player plays it keeps message 0 queued: every tick publishes the time, which moves the
 * seek bar and the time label.
 */
class ViewValueProvider : Handler(Looper.getMainLooper()) {
    val valueData = AdLiveData<Long>()

    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            valueData.publish(System.currentTimeMillis())
            sendEmptyMessageDelayed(0, 200L)
        }
    }
}

/** Pages slide without any extra transform. */
object PagerCallback : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = 0f
    }
}

/**
 * A newly selected page becomes the current status and gets the player. The last page asks for
 * more: a story tag's next page, or, opened from the shorts feed, the feed's next statuses.
 */
class PageSelectedAction(private val fragment: StatusDetailFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.updateStatusPage(position)
        if (position != fragment.pagerAdapter.itemCount - 1) return
        val viewModel = fragment.viewModel
        val args = fragment.args.args
        when {
            args.action == StatusDetailArgs.Action.SEARCH_ROCKY_STORY_DETAIL_FROM_TAG ->
                viewModel.launchDataLoad { RockyStoryDetailLoader(viewModel, args.tag)() }
            args.action == StatusDetailArgs.Action.NORMAL && args.listType == StatusListType.SHORTS ->
                viewModel.launchDataLoad { viewModel.loadOnDemand() }
            else -> Unit
        }
    }
}

/** Dragging pauses the player; settling on the same page resumes it. */
class PageScrollStateAction(private val fragment: StatusDetailFragment) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> fragment.pagerAdapter.pause()
            ViewPager2.SCROLL_STATE_IDLE -> fragment.pagerAdapter.play()
        }
    }
}

/** The share button: the current status is cached, then shared. */
class StatusShareClickAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val statusInfo = viewModel.currentStatus.value ?: return
        val params = Bundle()
        AnalyticsParams.put(statusInfo, params, "id", statusInfo.sourceType, "source_type")
        AnalyticsLogger.logEvent("click_share${statusInfo.sourceType.getSourceTypeSuffix()}_status_in_detail", params)
        viewModel.shareStatus(statusInfo)
    }
}

/** A status to share arrives: the share sheet opens and the share is counted. */
class ShareStatusObserver(private val fragment: StatusDetailFragment) : (StatusInfo) -> Unit {
    override fun invoke(statusInfo: StatusInfo) {
        fragment.shareStatus(statusInfo)
        val reportInfo = fragment.viewModel.copyReportInfo()
        fragment.viewModel.setReportInfo(reportInfo.copy(shareCount = reportInfo.shareCount + 1))
    }
}

/** A status whose saved state changed replaces its old copy in the pager and as current status. */
class StatusChangeObserver(private val fragment: StatusDetailFragment) : (StatusInfo) -> Unit {
    override fun invoke(statusInfo: StatusInfo) {
        val viewModel = fragment.viewModel
        viewModel.updateStatusList(viewModel.statusItems.map { if (it.name == statusInfo.name) statusInfo else it })
        if (viewModel.currentStatus.value?.name == statusInfo.name) viewModel.setCurrentStatus(statusInfo)
    }
}

/** A status removed (deleted) leaves the pager; an empty pager closes the detail. */
class ActionEventObserver(private val fragment: StatusDetailFragment) : (StatusInfo) -> Unit {
    override fun invoke(statusInfo: StatusInfo) {
        val viewModel = fragment.viewModel
        viewModel.updateStatusList(viewModel.statusItems.filterNot { it.name == statusInfo.name })
    }
}

/** A refresh signal refreshes the current page. */
class StatusDetailScrollLoader(private val fragment: StatusDetailFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = fragment.updateStatusPage(-1)
}

class ToastMessageObserver(private val fragment: StatusDetailFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/** Each tick of the tracker moves the seek bar and the current time. */
class TourValueObserver(private val fragment: StatusDetailFragment) : (Long) -> Unit {
    override fun invoke(tick: Long) = StatusDetailProgressLambda(fragment).invoke(tick)
}

/** The tour shows while the view model says so. */
class TourVisibilityUpdater(private val fragment: StatusDetailFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        fragment.binding.clTour.isVisible = show
    }
}

/** Opened from a list: the first-run tour check, and the opened status's page. */
class NormalDelayedAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.launchDataLoad(CheckToShowTourAction(fragment.viewModel))
        fragment.updateStatusPage(-1)
    }
}

/** Opened to download: the statuses load; the save follows once the status shows. */
class ModDownloadDelayedAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.loadStatuses()
}

/** Opened from a story tag: that tag's stories load from the Rocky API. */
class StoryTagDelayedAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.launchDataLoad { RockyStoryDetailLoader(fragment.viewModel, fragment.args.args.tag)() }
    }
}

/** Replaces (or extends) the detail's statuses and publishes them. */
class UpdateStatusListCoroutine(
    private val viewModel: StatusDetailViewModel,
    private val statusList: List<StatusInfo>,
    private val appendData: Boolean,
    private val position: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val list = if (appendData) viewModel.statusItems + statusList else statusList
        viewModel.statusItems = list
        viewModel.launchUi { viewModel.statusListsData.publish(list) }
    }
}

/** With no status opened, the first status of the list becomes the current one. */
class InitialStatusListCoroutine(
    private val viewModel: StatusDetailViewModel,
    private val statusList: List<StatusInfo>
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.setCurrentStatus(statusList.first())
    }
}

/** The edit button: opens the doodle editor on the current image. */
class EditClickAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        val statusInfo = fragment.viewModel.currentStatus.value ?: return
        AnalyticsLogger.logEvent("click_edit_status_in_detail", Bundle().apply { putString("id", statusInfo.name) })
        val params = DoodleParams().apply { imagePath = statusInfo.path }
        fragment.startActivity(Intent(fragment.requireContext(), DoodleImageActivity::class.java).putExtra(DoodleActivity.KEY_PARAMS, params))
    }
}

/** The delete button: removes the current status (RemoveStatusCoroutine). */
class DeleteClickAction(private val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val statusInfo = viewModel.currentStatus.value ?: return
        viewModel.launchDataLoad { RemoveStatusCoroutine(viewModel, statusInfo)() }
    }
}

/** What a screen tells the app: here, the ad trigger of the screen just opened. */
class AppEvent {
    enum class Type { ON_SPLASH, ON_MAIN, ON_SCAN_WHATSAPP_STATUS, ON_WHATSAPP_STATUS_DETAIL }
}

/** Sends each app event as the ad trigger of the same name. */
class AppEventSender(private val adRepository: AdRepository) {
    fun send(type: AppEvent.Type) = adRepository.preloadForTrigger(AdRepository.AdTrigger.valueOf(type.name))
}

/** View binding of v_repost_status. */
class RepostStatusBinding(
    val root: ConstraintLayout,
    val ivClose: ImageView,
    val ivRepost: ImageView,
    val clRoot: ConstraintLayout,
    val tvDesc: TextView,
    val tvRepost: TextView,
    val tvTitle: TextView,
    val vRepost: View
)

/** The repost dialog's taps: 0 reposts the status to the installed WhatsApp, 1 closes. */
class RepostStatusClickListener(private val dialog: RepostStatusDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val statusInfo = dialog.arguments?.getSerializable("status_info") as? StatusInfo
        val fragment = dialog.parentFragment as? StatusDetailFragment
        if (action == 0 && statusInfo != null && fragment != null) {
            fragment.shareStatus(statusInfo, fragment.mainViewModel.findEnabledPackage(fragment.requireContext()))
        }
        dialog.dismissAllowingStateLoss()
    }
}
