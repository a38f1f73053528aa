/*
 * Rebuilds the view model's status list after a TikTok refresh. Entries with a matching data URL
 * are replaced by converted fresh data, or, when the data is null, an uncached match is removed.
 * The edited copy then goes to the list update coroutine.
 */
package unnamed

import android.content.Context
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokData
import com.ixdedex.status.data.remote.entities.TikTokStatus

/**
 * Replaces the status whose TikTok data URL matches with the fresh data,
 * or drops it when there is no data and nothing is cached.
 */
class TikTokStatusUpdateContinuation(
    val viewModel: StatusDetailViewModel,
    val tikTokStatus: TikTokStatus,
    val tikTokData: TikTokData?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val appContext: Context = KeeperApplication.getAppContext()
        // Edits a copy, so the loop over statusItems is not disturbed by the changes.
        val statuses = ArrayList(viewModel.statusItems)
        val oldStatus = tikTokStatus
        val newStatus = tikTokData
        // Holds the index of the last replaced entry, passed on to the update; it stays 0 if
        // nothing was replaced.
        var emptyIndex = 0
        // Only the last uncached match is kept, so at most one entry is removed.
        var removeStatus: StatusInfo? = null
        for ((i, status) in viewModel.statusItems.withIndex()) {
            if (status.tikTokStatus?.tikTokDataUrl == oldStatus.tikTokDataUrl) {
                if (newStatus != null) {
                    statuses[i] = newStatus.toStatusInfo()
                    emptyIndex = i
                } else if (!status.isCacheExist(appContext)) {
                    removeStatus = status
                }
            }
        }
        if (removeStatus != null) {
            statuses.remove(removeStatus)
        }
        viewModel.launchDataLoad(UpdateStatusListCoroutine(viewModel, statuses, false, emptyIndex))
    }
}
