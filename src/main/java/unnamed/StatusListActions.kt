package unnamed

import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.keeper.R

/**
 * The status list's own controller: a tap on a status cell opens the status detail
 * (StatusItemClickAction), a tap on a Rocky story opens it on that story's tag. The other cell
 * actions belong to their screens' jobs and do nothing yet.
 */
class StatusListActions(private val fragment: StatusListFragment) : StatusListController {
    override fun onStatusClick(status: StatusInfo, position: Int?) = StatusItemClickAction(fragment).invoke(status, position ?: -1)
    override fun onStatusDownload(status: StatusInfo, position: Int?) {}
    override fun onStatusSend(status: StatusInfo, position: Int?) {}
    override fun onHotStatusAction(status: StatusInfo, position: Int?) {}
    override fun onTikTokStatus(tikTokStatus: TikTokStatus) {}
    override fun onTikTokStoryUser(story: TikTokStory) {}
    override fun onTikTokStoryClick(story: TikTokStory, position: Int?) {}
    override fun onRockyStoryClick(story: RockyStory, position: Int) {
        val args = StatusDetailArgs(fragment.args.listType, action = StatusDetailArgs.Action.SEARCH_ROCKY_STORY_DETAIL_FROM_TAG, tag = story.name)
        NavHostFragment.findNavController(fragment).refreshIfSelected(R.id.main_dest, MainNavDirections.mainDestToStatusDetail(args))
    }
    override fun onPageable(pageable: Boolean) {}
    override fun onStatusEvent(status: StatusInfo) {}
}
