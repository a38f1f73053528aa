/*
 * Shows statuses in a swipeable ViewPager2 and plays videos through one ExoPlayer that the pager
 * adapter owns; the adapter and player outlive the view and last as long as the fragment.
 * onCreateView builds the binding by hand. onViewCreated then wires the pager, the click actions,
 * the player listener and the view model observers, and starts loading according to the navigation
 * action. updateStatusPage refreshes a page: it makes that page's status current, resets the seek
 * bar, restarts playback on a visible video page, binds the nearby pages and updates the report
 * counts kept in the detail view model. onDestroyView stops the player and sends the report, and
 * onDestroy releases the player; a fragment-scoped view model holds the detail state, while toasts
 * and saving go through a view model shared with the activity.
 */
package com.ixdedex.status.ui.status_detail

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixdedex.status.adapter.StatusPagerAdapter
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.local.entities.ReportStatusDetailInfo
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.data.remote.entities.enums.getListTypeSuffix
import com.ixdedex.status.keeper.R
import com.ixdedex.status.widget.NestedScrollableHost
import org.koin.core.parameter.parametersOf
import unnamed.ActionEventObserver
import unnamed.AppEvent
import unnamed.BaseDialogFragment
import unnamed.BaseFragment
import unnamed.NavigateToStatusDetailLambda
import unnamed.DeleteClickAction
import unnamed.DownloadingDialog
import unnamed.EditClickAction
import unnamed.FragmentDetailBinding
import unnamed.HideTourViewAction
import unnamed.KnownWhatsAppPackages
import unnamed.ModDownloadDelayedAction
import unnamed.NormalDelayedAction
import unnamed.PageScrollStateAction
import unnamed.PageSelectedAction
import unnamed.PagerCallback
import unnamed.PlayerEventListener
import unnamed.PreferenceStore
import unnamed.ProgressSeekListener
import unnamed.RepostClickHandler
import unnamed.SaveStatusPermissionLambda
import unnamed.StatusShareClickAction
import unnamed.ShareStatusObserver
import unnamed.StatusChangeObserver
import unnamed.StatusDetailFragmentArgs
import unnamed.StatusDetailProgressLambda
import unnamed.StatusDetailScrollLoader
import unnamed.StatusDetailSendAction
import unnamed.StatusDetailUpdate
import unnamed.StatusDetailUpdater
import unnamed.StatusDetailViewModel
import unnamed.StatusInfoSentLambda
import unnamed.StatusDeleteTask
import unnamed.StatusListUpdater
import unnamed.StatusViewModel
import unnamed.StoryTagDelayedAction
import unnamed.TimeLabelUpdater
import unnamed.ToastMessageObserver
import unnamed.TourValueObserver
import unnamed.TourVisibilityUpdater
import unnamed.ViewBindingUtils
import unnamed.ViewValueProvider
import unnamed.commitFragment
import unnamed.logTag
import unnamed.playFromPath
import unnamed.postDelayedOnView
import unnamed.registerPageChange
import unnamed.setOnClick
import unnamed.sendStatus
import unnamed.onSaveOption

class StatusDetailFragment : BaseFragment() {

    /**
     * The list type's suffix from the navigation args is appended to a fixed prefix, so each list
     * type is tracked under its own screen name.
     */
    override fun getScreenName(): String = "status_detail${args.args.listType.getListTypeSuffix()}"

    /**
     * Read lazily from the fragment's arguments, so the first access throws if the fragment was
     * created without a bundle.
     */
    val args: StatusDetailFragmentArgs by NavArgsLazy(StatusDetailFragmentArgs::class, ArgumentsProvider(this))
    /**
     * Built on first access with a StatusListArgs for the list type. LazyThreadSafetyMode.NONE
     * does no locking, so the first access must not race across threads.
     */
    val reportViewModel: StatusViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ReportViewModelProvider(this, null) { parametersOf(StatusListArgs(args.args.listType)) }
    )
    /**
     * Resolved from this fragment's own store with the detail args as parameters.
     * StatusViewModelProvider ignores the qualifier, so the null here has no effect.
     */
    val viewModel: StatusDetailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        StatusViewModelProvider(this, null) { parametersOf(args.args) }
    )

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetailBinding
    /**
     * Built on first access and needs an attached context. The one player created here is shared
     * by every page and is released in onDestroy.
     */
    val pagerAdapter: StatusPagerAdapter by lazy {
        // Every handler gets this fragment so it can reach binding, the view models and the
        // player. The activity lifecycle is passed rather than the view lifecycle, and onDestroy
        // removes the adapter from that lifecycle again.
        StatusPagerAdapter(
            SimpleExoPlayer.Builder(requireContext()).build(),
            requireActivity().lifecycle,
            TogglePlaybackAction(this),
            ToggleToolbarAction(this),
            WhatsAppStatusHandler(this),
            TikTokStatusHandler(this),
            WhatsAppNativeAdLoader(this),
            SetBooleanFlagHandler(this)
        )
    }

    /**
     * The first page change after creation skips sending a report and clears this flag, so no
     * report goes out before a page has been viewed.
     */
    var skipReport = true
    /**
     * Holds the dialog shown from this screen, if any; dismissDialog closes it and clears the
     * reference.
     */
    var dialog: BaseDialogFragment? = null

    /**
     * Cleared by the first syncCurrentPosition call even when no status is selected yet, so later
     * calls move the pager only when forced.
     */
    var needsInitialSync = true
    /**
     * When set, onDestroyView asks the main view model to show the drawer layout as the screen
     * goes away.
     */
    var pendingStop = false

    /**
     * Created in onViewCreated and dropped in onDestroyView, so its valueData is observed only for
     * the current view.
     */
    var tourTracker: ViewValueProvider? = null
    /**
     * Kept so that onDestroyView can remove exactly this listener from the shared player.
     */
    private var playerListener: PlayerEventListener? = null
    /**
     * When false, later resumes do not refresh and restart the current page.
     */
    var autoPlay = true
    /**
     * The first onResume only clears this flag; each later resume calls updateStatusPage(-1) if
     * autoPlay is set.
     */
    var firstResume = true
    var saveDirectoryName = ""
    /**
     * Set when the screen opens with DOWNLOAD_FROM_MOD, before the delayed action for that case
     * runs.
     */
    var downloadFromMod = false

    /** Moves the pager to the status currently selected in the view model, once unless [force] is set. */
    fun syncCurrentPosition(force: Boolean) {
        // Finds the current status by name in the view model's items. For example, with current
        // "b" in [a, b, c] the pager moves to 1; if the name is absent, the index is -1 and
        // nothing moves. No call is made when the pager is already on that page.
        if (needsInitialSync || force) {
            needsInitialSync = false
            val statusItems = viewModel.statusItems
            val current = viewModel.statusInfo.value ?: return
            statusItems.indexOfFirst { it.name == current.name }
                .takeIf { it >= 0 }
                ?.let { position ->
                    if (binding.vp2Status.currentItem != position) {
                        Log.e(logTag(), "\u66f4\u6b63 SetCurrentStatusPosition: $position")
                        // Jumps straight to the page without a scroll animation.
                        binding.vp2Status.setCurrentItem(position, false)
                    }
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        val view = inflater.inflate(R.layout.f_status_detail, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id.
        var missingId = R.id.acsb_seek_bar
        // Each failed lookup leaves the run block early, and missingId still holds the id that
        // failed. Only a complete set of views reaches the binding.
        run {
            val acsbSeekBar = ViewBindingUtils.findChildViewById<AppCompatSeekBar>(view, R.id.acsb_seek_bar) ?: return@run
            missingId = R.id.b_delete
            val bDelete = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_delete) ?: return@run
            missingId = R.id.b_edit
            val bEdit = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_edit) ?: return@run
            missingId = R.id.b_repost
            val bRepost = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_repost) ?: return@run
            missingId = R.id.b_save
            val bSave = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_save) ?: return@run
            missingId = R.id.b_send
            val bSend = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_send) ?: return@run
            missingId = R.id.b_share
            val bShare = ViewBindingUtils.findChildViewById<Button>(view, R.id.b_share) ?: return@run
            missingId = R.id.cl_right_layout
            val clRightLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.cl_right_layout) ?: return@run
            missingId = R.id.cl_seek_bar
            val clSeekBar = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.cl_seek_bar) ?: return@run
            missingId = R.id.cl_tool_bar_layout
            val clToolBarLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.cl_tool_bar_layout) ?: return@run
            missingId = R.id.cl_top_layout
            val clTopLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.cl_top_layout) ?: return@run
            missingId = R.id.cl_tour
            val clTour = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.cl_tour) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.lav_loading
            val lavLoading = ViewBindingUtils.findChildViewById<LottieAnimationView>(view, R.id.lav_loading) ?: return@run
            missingId = R.id.lav_tour
            val lavTour = ViewBindingUtils.findChildViewById<LottieAnimationView>(view, R.id.lav_tour) ?: return@run
            missingId = R.id.nsh_vp2_container
            val nshVp2Container = ViewBindingUtils.findChildViewById<NestedScrollableHost>(view, R.id.nsh_vp2_container) ?: return@run
            // The cast throws ClassCastException instead of the missing-view error when the layout
            // root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = R.id.tv_current_video_time
            val tvCurrentVideoTime = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_current_video_time) ?: return@run
            missingId = R.id.tv_delete
            val tvDelete = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_delete) ?: return@run
            missingId = R.id.tv_edit
            val tvEdit = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_edit) ?: return@run
            missingId = R.id.tv_max_video_time
            val tvMaxVideoTime = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_max_video_time) ?: return@run
            missingId = R.id.tv_name
            val tvName = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_name) ?: return@run
            missingId = R.id.tv_repost
            val tvRepost = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_repost) ?: return@run
            missingId = R.id.tv_save
            val tvSave = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_save) ?: return@run
            missingId = R.id.tv_send
            val tvSend = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_send) ?: return@run
            missingId = R.id.tv_share
            val tvShare = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_share) ?: return@run
            missingId = R.id.tv_time
            val tvTime = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_time) ?: return@run
            missingId = R.id.vp2_status
            val vp2Status = ViewBindingUtils.findChildViewById<ViewPager2>(view, R.id.vp2_status) ?: return@run
            binding = FragmentDetailBinding(
                root, acsbSeekBar, bDelete, bEdit,
                bRepost, bSave, bSend, bShare,
                clRightLayout, clSeekBar, clToolBarLayout, clTopLayout,
                clTour, ivClose, lavLoading, lavTour, nshVp2Container,
                root, tvCurrentVideoTime, tvDelete, tvEdit, tvMaxVideoTime,
                tvName, tvRepost, tvSave, tvSend, tvShare,
                tvTime, vp2Status
            )
            // run is inline, so this returns from onCreateView itself and skips the throw below.
            return root
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears pending callbacks on the tracker before dropping it, so none of them runs after
        // the view is gone.
        tourTracker?.removeCallbacksAndMessages(null)
        tourTracker = null
        // Uses state-loss-allowed dismissal, which also works after the state has been saved.
        dismissDialog()
        // Stops the shared player and drops this view's listener and holder before the view goes
        // away; the adapter and player are kept for a recreated view.
        pagerAdapter.apply {
            playerListener?.let { player.removeListener(it) }
            playerListener = null
            player.stop()
            currentPlayerHolder = null
        }

        // For SHORTS, leaving from the last page refreshes that list. With 10 items, leaving at
        // page 9 triggers a refresh and page 8 does not; binding is still readable here because
        // the lateinit field is not cleared.
        when (args.args.listType) {
            StatusListType.SHORTS -> if (binding.vp2Status.currentItem == pagerAdapter.itemCount - 1) {
                mainViewModel.refreshStatusList(args.args.listType)
            }
            else -> Unit
        }
        // The flag is read here and not reset in this method.
        if (pendingStop) mainViewModel.showDrawerLayout()

        // Counts this exit as one more return in the cumulative report, then sends it for the
        // current status. With no current status, the count is kept but nothing is sent.
        viewModel.reportInfo = viewModel.reportInfo.copy(returnCount = viewModel.reportInfo.returnCount + 1)
        viewModel.statusInfo.value?.let { mainViewModel.sendStatus(it, viewModel.reportInfo) }
    }

    /**
     * Accessing pagerAdapter here forces the lazy value. So a fragment destroyed before its view
     * ever existed still builds an adapter and player here, only to release them.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the activity lifecycle and frees the shared player.
        pagerAdapter.apply {
            requireActivity().lifecycle.removeObserver(this)
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation only clears firstResume; each later one refreshes the
        // current page (-1) when autoPlay is set.
        if (!firstResume && autoPlay) updateStatusPage(-1)
        if (firstResume) firstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vp2Status.apply {
            // Keeps three pages on each side laid out, which matches the page-3..page+3 window
            // that updateStatusPage rebinds.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            setPageTransformer(PagerCallback)
        }
        tourTracker = ViewValueProvider()

        // The send button is only shown when one of the known WhatsApp packages is installed and enabled.
        val packageManager = requireContext().packageManager
        var installedPackage: String? = null
        // Entries are checked in order and the first enabled one wins. A package that is not
        // installed throws NameNotFoundException and counts as disabled.
        for (entry in KnownWhatsAppPackages.apps) {
            val enabled = try {
                packageManager.getApplicationInfo(entry.packageName, 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (enabled) {
                installedPackage = entry.packageName
                break
            }
        }
        binding.tvSend.isVisible = installedPackage != null

        binding.ivClose.setOnClick(this@StatusDetailFragment, NavigateToStatusDetailLambda(this@StatusDetailFragment))
        // Both page selection and scroll-state changes go to actions that hold this fragment.
        binding.vp2Status.registerPageChange(
            onPageSelected = PageSelectedAction(this@StatusDetailFragment),
            onPageScrollStateChanged = PageScrollStateAction(this@StatusDetailFragment)
        )
        binding.bEdit.setOnClick(this@StatusDetailFragment, EditClickAction(this@StatusDetailFragment))
        binding.bSend.setOnClick(this@StatusDetailFragment, StatusDetailSendAction(this@StatusDetailFragment))
        binding.bShare.setOnClick(this@StatusDetailFragment, StatusShareClickAction(this@StatusDetailFragment))
        binding.bSave.setOnClick(this@StatusDetailFragment, SaveStatusPermissionLambda(this@StatusDetailFragment))
        binding.bDelete.setOnClick(this@StatusDetailFragment, DeleteClickAction(this@StatusDetailFragment))
        binding.bRepost.setOnClick(this@StatusDetailFragment, RepostClickHandler(this@StatusDetailFragment))
        binding.acsbSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this@StatusDetailFragment))
        binding.clTour.setOnClick(this@StatusDetailFragment, HideTourViewAction(binding))

        // The player outlives the view, so a listener is added for each new view, and
        // onDestroyView removes it again.
        playerListener = PlayerEventListener(this@StatusDetailFragment).also { pagerAdapter.player.addListener(it) }

        // All observers below use viewLifecycleOwner. They stop at onDestroyView and are added
        // again for the next view.
        observeEvents(viewModel.events)
        viewModel.apply {
            statusInfo.observe(viewLifecycleOwner, StatusDetailUpdater(this@StatusDetailFragment)::invoke)
            statusList.observe(viewLifecycleOwner, StatusListUpdater(this@StatusDetailFragment)::invoke)

            currentVideoTime.observe(viewLifecycleOwner, TimeLabelUpdater(this@StatusDetailFragment)::invoke)
            isPlayingData.observe(viewLifecycleOwner, TourVisibilityUpdater(this@StatusDetailFragment)::invoke)
            refreshSignal.observe(viewLifecycleOwner, StatusDetailScrollLoader(this@StatusDetailFragment)::invoke)
            selectedStatusEvent.observe(viewLifecycleOwner, StatusInfoSentLambda(this@StatusDetailFragment)::invoke)
            videoDuration.observe(viewLifecycleOwner, StatusDetailProgressLambda(this@StatusDetailFragment)::invoke)

            // The loading animation is shown exactly while loadingEvent is true.
            loadingEvent.observe(viewLifecycleOwner) { binding.lavLoading.isVisible = it }
            shareStatusEvent.observe(viewLifecycleOwner, ShareStatusObserver(this@StatusDetailFragment)::invoke)
            actionEvent.observe(viewLifecycleOwner, ActionEventObserver(this@StatusDetailFragment)::invoke)
            statusChange.observe(viewLifecycleOwner, StatusChangeObserver(this@StatusDetailFragment)::invoke)
        }

        // The shared view model's events and toasts are observed for this view as well.
        observeEvents(reportViewModel.events)
        reportViewModel.apply {
            toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this@StatusDetailFragment)::invoke)
        }

        // Always non-null at this point, since the tracker was created earlier in this method.
        tourTracker?.let {
            it.valueData.observe(viewLifecycleOwner, TourValueObserver(this@StatusDetailFragment)::invoke)
        }

        // NORMAL loads statuses and then runs a follow-up after 500 ms, and DOWNLOAD_FROM_MOD sets
        // its flag before its delayed action. A notification open only loads. The two tag searches
        // only schedule their delayed actions, and any other action does nothing here.
        when (args.args.action) {
            StatusDetailArgs.Action.NORMAL -> {
                viewModel.loadStatuses()
                postDelayedOnView(500L, NormalDelayedAction(this@StatusDetailFragment))
            }
            StatusDetailArgs.Action.DOWNLOAD_FROM_MOD -> {
                downloadFromMod = true
                postDelayedOnView(500L, ModDownloadDelayedAction(this@StatusDetailFragment))
            }
            StatusDetailArgs.Action.SHOW_TIK_TOK_STATUS_FROM_NOTIFICATION -> viewModel.loadStatuses()
            StatusDetailArgs.Action.SEARCH_TIK_TOK_FROM_TAG ->
                postDelayedOnView(500L, StatusDeleteTask(this@StatusDetailFragment))
            StatusDetailArgs.Action.SEARCH_ROCKY_STORY_DETAIL_FROM_TAG ->
                postDelayedOnView(500L, StoryTagDelayedAction(this@StatusDetailFragment))
            else -> Unit
        }

        // Sent every time the view is created for the WhatsApp list, including after a view is
        // recreated.
        if (viewModel.detailArgs.listType == StatusListType.WHATSAPP)
            viewModel.appEvents.send(AppEvent.Type.ON_WHATSAPP_STATUS_DETAIL)
    }

    /** Refreshes toolbar state, playback and reporting for the page at [offset]; -1 means the current page. */
    fun updateStatusPage(offset: Int) {
        // -1 resolves to the current item now, before the delay. So a swipe during those 50 ms
        // does not change which page is updated.
        val page = if (offset == -1) binding.vp2Status.currentItem else offset

        // Everything below runs after a 50 ms delay, and the page's view holders are looked up
        // only then.
        postDelayedOnView(50L) {
            val item = pagerAdapter.getStatusInfoAt(page)
            item?.let {
                // Only these source types carry a StatusInfo that becomes current. A missing item,
                // another type or a null payload leaves the current status unchanged.
                if (it.dataType in listOf(
                        StatusSourceType.WHATSAPP,
                        StatusSourceType.RECOMMENDED,
                        StatusSourceType.IMGUR,
                        StatusSourceType.HOT_VIEW,
                        StatusSourceType.HOT_DOWNLOAD,
                        StatusSourceType.DOWNLOADED,
                        StatusSourceType.TIK_TOK,
                        StatusSourceType.NATIVE_AD,
                        StatusSourceType.ROCKY_STORY_DETAIL
                    )
                ) {
                    (it.getData<StatusInfo>() as StatusInfo?)?.let { data ->
                        viewModel.setCurrentStatus(data)
                    }
                }
            }

            // Edit is shown only for downloaded images; with no item at the page, it is hidden.
            binding.tvEdit.isVisible =
                item?.let { it.dataType == StatusSourceType.DOWNLOADED
                        && it.type == StatusInfo.StatusInfoType.IMAGE } ?: false

            // Resets the seek bar and both time values to zero for every page, so an image page
            // keeps no progress from a previous video.
            binding.acsbSeekBar.max = 0
            viewModel.setMaxVideoTime(0L)

            binding.acsbSeekBar.progress = 0
            viewModel.setCurrentVideoTime(0L)

            // A ViewPager2's first child is its internal RecyclerView. A holder lookup returns
            // null when that page is not laid out yet.
            val recyclerView = binding.vp2Status[0] as RecyclerView
            recyclerView.findViewHolderForAdapterPosition(page)?.let { holder ->
                if (holder is StatusPagerAdapter.PlayerViewHolder) {
                    pagerAdapter.apply {
                        // Playback is set up only when this lifecycle is at least RESUMED;
                        // otherwise the player is left as it was.
                        if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                            val data = currentList[page]

                            // The view is detached before stop and reattached after the new media
                            // is set, and the start time is taken once playback begins.
                            // onStatusClick then receives the same item.
                            currentPlayerHolder = holder
                            holder.binding.pvVideo.player = null
                            player.stop()
                            player.playFromPath(holder.itemView.context, data.getPathToPlay(holder.itemView.context))
                            holder.binding.pvVideo.player = player
                            playStartTime = System.currentTimeMillis()

                            onStatusClick(data)
                        }
                    }
                }
            }

            (page - 3..page + 3)
                .mapNotNull { recyclerView.findViewHolderForAdapterPosition(it) }
                .forEach { holder ->
                    if (holder is StatusPagerAdapter.PlayerViewHolder) pagerAdapter.bindVideoHolder(holder, holder.layoutPosition)
                    pagerAdapter.getStatusInfoAt(holder.layoutPosition)?.let { viewModel.launchDataLoad(it) }
                }

            // Captured before the update below, so the send carries the counts as they stood for
            // the previous page.
            val reportInfo = viewModel.reportInfo
            // A new page starts a fresh report; the first page after opening counts as a click.
            val previousPage = viewModel.currentPage
            // Opening at page 4 from -1 gives tapCount 1, and a swipe from 4 to 5 gives tapCount
            // 0. Refreshing the same page, as on resume, changes no counts and sends nothing.
            val pageChanged = if (previousPage == page) {
                false
            } else {
                viewModel.pageReportInfo = ReportStatusDetailInfo(
                    tapCount = if (previousPage == -1) 1 else 0,
                    showCount = 1
                )
                viewModel.currentPage = page
                true
            }
            if (pageChanged) {
                if (skipReport.not()) viewModel.statusInfo.value?.let { mainViewModel.sendStatus(it, reportInfo) }
                skipReport = false
                // The cumulative report gains one show for each page change.
                viewModel.reportInfo = viewModel.reportInfo.let { info ->
                    info.copy(showCount = info.showCount + 1)
                }
            }
        }
    }

    /**
     * Returns true when the dialog is shown and false when saving directly or when there is no
     * current status. A missing or empty stored directory name opens the dialog: positive saves
     * with "download" and negative with "gallery".
     */
    fun saveOrAskDirectory() = viewModel.statusInfo.value?.let { item ->
        val directoryName = PreferenceStore.get("pref_settings")
            .getString("key_save_status_directory_name", "") ?: ""
        (directoryName == "").also {
            if (it) {
                // The dialog is committed to the child fragment manager without being stored in
                // dialog, so dismissDialog does not close it.
                childFragmentManager.commitFragment(
                    DownloadingDialog().apply {
                        arguments = Bundle().apply { putBoolean("isCheckBoxShown", true) }
                        onPositive = { reportViewModel.onSaveOption("download", item) }
                        onNegative = { reportViewModel.onSaveOption("gallery", item) }
                    }
                )
            } else reportViewModel.onSaveOption(directoryName, item)
        }
    } ?: false

    /** The detail view model, under the name the detail's glue reads it by. */
    val statusViewModel: StatusDetailViewModel get() = viewModel
    /** The pager's shared player. */
    val player get() = pagerAdapter.player

    fun dismissDialog() {
        // Has no effect when no dialog is open, and it also works after the state has been saved.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }
}
