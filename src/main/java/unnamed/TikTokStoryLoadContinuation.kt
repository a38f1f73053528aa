/*
 * Builds the story list for the TikTok story view model. Each status of each story is fetched, or
 * taken from the cache when the fetch fails. Stories with usable results are then published to
 * statusList on the UI.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokData
import com.ixdedex.status.data.remote.entities.TikTokStory
import com.ixdedex.status.data.remote.entities.toTikTokStatusList

/**
 * 加载 TikTok 故事的状态数据并更新列表。
 */
internal suspend fun TikTokStoryViewModel.loadStories(stories: List<TikTokStory>) {
    val context = KeeperApplication.getAppContext()
    val items = mutableListOf<TikTokStory>()
    for (story in stories) {
        val statusInfoList = mutableListOf<StatusInfo>()
        var tikTokData: TikTokData? = null
        story.toTikTokStatusList().forEach { status ->
            val data = downloadRepository.fetchTikTokData(status, true)
            if (data != null) {
                statusInfoList.add(data.toStatusInfo())
                // The first successful fetch supplies the story's tikTokData; later fetches only
                // add status entries.
                if (tikTokData == null) tikTokData = data
            } else {
                val statusInfo = toStatusInfo(status)
                // When a fetch returns null, the status is kept only if its cache exists for the
                // app context.
                if (statusInfo.isCacheExist(context)) statusInfoList.add(statusInfo)
            }
        }
        // A story is kept only after at least one successful fetch, since cached entries alone
        // leave tikTokData null; kept stories start at page position 0.
        if (statusInfoList.isNotEmpty() && tikTokData != null) {
            val pages = TikTokStory.Pages(
                position = 0,
                statusInfos = statusInfoList,
            )
            items.add(story.copy(tikTokData = tikTokData, pages = pages))
        }
    }
    launchUi { statusList.value = items }
}
