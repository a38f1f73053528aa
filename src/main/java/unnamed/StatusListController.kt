package unnamed

import com.ixdedex.status.data.remote.entities.RockyStory
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.TikTokStory

/**
 * What a status list hands on to the screens around it when the user acts on a cell: open a
 * status, save or send it, the hot and TikTok cells, the story strips. The host of the list sets
 * StatusListFragment.listController; without one these taps do nothing.
 */
interface StatusListController {
    fun onStatusClick(status: StatusInfo, position: Int?)
    fun onStatusDownload(status: StatusInfo, position: Int?)
    fun onStatusSend(status: StatusInfo, position: Int?)
    fun onHotStatusAction(status: StatusInfo, position: Int?)
    fun onTikTokStatus(tikTokStatus: TikTokStatus)
    fun onTikTokStoryUser(story: TikTokStory)
    fun onTikTokStoryClick(story: TikTokStory, position: Int?)
    fun onRockyStoryClick(story: RockyStory, position: Int)
    fun onPageable(pageable: Boolean)
    fun onStatusEvent(status: StatusInfo)
}
