/*
 * Fetches TikTok data for one status and logs how long the fetch took. While holding a lock on the
 * view model, it updates the TikTok status lists: the matching entry is replaced with the
 * converted data, or removed from every list when nothing comes back. The page is then reloaded.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokData
import com.ixdedex.status.data.remote.entities.TikTokStatus

internal suspend fun StatusListViewModel.fetchTikTokDataContinuation(tikTokStatus: TikTokStatus) {

    // The fetch is timed with wall-clock time, so an elapsed 1500 ms is passed to formatSeconds as
    // the "time" parameter.
    val startTime = System.currentTimeMillis()
    val tikTokData: TikTokData? = downloadRepository.fetchTikTokData(tikTokStatus)
    val endTime = System.currentTimeMillis()
    AnalyticsLogger.instance.logEvent(
        "load_data_time_tiktok_data",
        Bundle().apply {
            putString("time", formatSeconds(endTime - startTime))
        }
    )


    // Continuations that lock the same view model update the lists one at a time.
    synchronized(this) {
        var listToUpdate: MutableList<StatusInfo> = ArrayList()
        var newStatusInfo: StatusInfo? = null
        var statusToDeleteInFullStatusList: StatusInfo? = null
        var indexToUpdate = 0

        // The last matching entry is replaced with the fetched data, or removed from every list when nothing was fetched
        tikTokStatusLists.forEachIndexed { _, listOfStatuesToActOn: MutableList<StatusInfo> ->

            listOfStatuesToActOn.forEachIndexed { idx, statusItem ->
                if (statusItem.tikTokStatus?.tikTokDataUrl == tikTokStatus.tikTokDataUrl) {
                    tikTokData?.let { data ->
                        newStatusInfo = data.toStatusInfo()
                        listToUpdate = listOfStatuesToActOn
                        indexToUpdate = idx
                    } ?: run {
                        statusToDeleteInFullStatusList = listOfStatuesToActOn[idx]
                    }
                }
            }
        }
        val statusInfo = newStatusInfo
        // The size check keeps the write inside listToUpdate, which starts as an empty list.
        if (statusInfo != null && indexToUpdate < listToUpdate.size) {
            listToUpdate[indexToUpdate] = statusInfo
        }
        if (statusToDeleteInFullStatusList != null) {
            tikTokStatusLists.forEach { it.remove(statusToDeleteInFullStatusList) }
        }
    }

    loadPage(false)
}
