package unnamed

import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.args.TikTokStoryArgs
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.keeper.R

/**
 * The status list's own controller: a tap on a status cell opens the status detail
 * (StatusItemClickAction), its download button saves it (DownloadClickHandler), its send button
 * sends it to WhatsApp (sendStatusTask). A TikTok cell or a story of the strip fetches its data; a
 * tap on a story opens the story viewer, a tap on a Rocky story opens the detail on its tag. The
 * strip locks the home pager while it is dragged (SetViewPagerPageableJob).
 */
class StatusListActions(private val fragment: StatusListFragment) : StatusListController {
    override fun onStatusClick(status: StatusInfo, position: Int?) = StatusItemClickAction(fragment).invoke(status, position ?: -1)
    override fun onStatusDownload(status: StatusInfo, position: Int?) = DownloadClickHandler(fragment)(status, position ?: -1)
    override fun onStatusSend(status: StatusInfo, position: Int?) {
        fragment.statusListViewModel.launchDataLoad(fragment.statusListViewModel.sendStatusTask(status))
    }
    override fun onHotStatusAction(status: StatusInfo, position: Int?) {}
    override fun onTikTokStatus(tikTokStatus: TikTokStatus) = fragment.statusListViewModel.fetchTikTokData(tikTokStatus)
    override fun onTikTokStoryUser(story: TikTokStory) {
        fragment.statusListViewModel.fetchTikTokStoryUser(story)
    }
    override fun onTikTokStoryClick(story: TikTokStory, position: Int?) {
        val args = TikTokStoryArgs(story, fragment.statusListViewModel.tikTokStories.toList())
        NavHostFragment.findNavController(fragment).navigate(MainNavDirections.MainDestToTikTokStory(args))
    }
    override fun onRockyStoryClick(story: RockyStory, position: Int) {
        val args = StatusDetailArgs(fragment.args.listType, action = StatusDetailArgs.Action.SEARCH_ROCKY_STORY_DETAIL_FROM_TAG, tag = story.name)
        NavHostFragment.findNavController(fragment).refreshIfSelected(R.id.main_dest, MainNavDirections.mainDestToStatusDetail(args))
    }
    override fun onPageable(pageable: Boolean) {
        fragment.mainViewModel.launchTask(SetViewPagerPageableJob(fragment.mainViewModel, pageable))
    }
    override fun onStatusEvent(status: StatusInfo) {}
}
