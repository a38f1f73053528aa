/*
 * Suspend extension that loads more statuses for StatusDetailViewModel: it fetches from the imgur
 * and TikTok branches that StatusSourceConfig enables, and logs each fetch's duration to
 * analytics. It then appends the results after the current items in the configured source order
 * and publishes the combined list with updateStatusList.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.StatusInfo

suspend fun StatusDetailViewModel.loadOnDemand() {
    // Snapshot taken before fetching, so existing items always stay ahead of new ones.
    val listBefore = this.statusItems

    var imgurList = listOf<StatusInfo>()
    var tikTokList = listOf<StatusInfo>()

    val strategy = StatusSourceConfig.getEnableStrategy()
    val sourceOrder = StatusSourceConfig.getSourceOrder()

    if (strategy.imgur) {
        val startMs = System.currentTimeMillis()
        imgurList = mergeNewStatuses()
        val elapsed = System.currentTimeMillis() - startMs
        val bundle = Bundle()
        bundle.putString("time", formatDuration(elapsed))
        AnalyticsLogger.logEvent("load_data_time_imgur", bundle)
    }

    if (strategy.tikTok) {
        val startMs = System.currentTimeMillis()
        tikTokList = fetchTikTokStatuses()
        val elapsed = System.currentTimeMillis() - startMs
        val bundle = Bundle()
        bundle.putString("time", formatDuration(elapsed))
        AnalyticsLogger.logEvent("load_data_time_tiktok_crawler", bundle)
    }

    val combined = ArrayList(listBefore)

    // Append the fetched lists in the configured source order
    for (source in sourceOrder) {
        // Unknown source names add nothing, a disabled source adds its empty list, and a source
        // listed twice is appended twice.
        when (source) {
            "imgur" -> combined.addAll(imgurList)
            "tik_tok" -> combined.addAll(tikTokList)
        }
    }

    updateStatusList(combined)
}
