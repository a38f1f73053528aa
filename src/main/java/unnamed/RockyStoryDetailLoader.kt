/*
 * Fetches story details for a tag and appends them, mapped to StatusInfo, to the view model's
 * loaded statuses. A loading flag is posted to the UI around the work. Fetch errors other than
 * cancellation are logged and treated as an empty result, so the existing list is still
 * republished.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.ixdedex.status.data.remote.entities.RockyStoryDetail
import com.ixdedex.status.data.remote.entities.StatusInfo

class RockyStoryDetailLoader(
    private val viewModel: StatusDetailViewModel,
    private val tag: String
) {
    suspend operator fun invoke() {
        viewModel.launchUi { viewModel._loadingEvent.value = true }

        val oldList = ArrayList<StatusInfo>()
        // The snapshot is taken before the fetch, so the shared list can be rebuilt in place
        // afterwards.
        oldList.addAll(viewModel.loadedStatuses)

        val tiktokStories: List<RockyStoryDetail> = try {
            viewModel.rockyApiRepository.getStoryDetails(tag, viewModel.retryCount) ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(
                getSimpleClassName(viewModel),
                "getTikTokStatusFromTag error: $e"
            )
            emptyList<RockyStoryDetail>()
        }

        val rockyStatuses: List<StatusInfo> = tiktokStories.map { RockyStoryMapper.map(it) }
        // The counter increases after every attempt, successful or not, and is passed to the next
        // fetch.
        viewModel.retryCount++

        val combinedStatusList = ArrayList<StatusInfo>()
        combinedStatusList.addAll(oldList)
        combinedStatusList.addAll(rockyStatuses)

        // The list is refilled in order, old items first and new ones after. For example, 3 old
        // items and 2 fetched give 5.
        viewModel.loadedStatuses.clear()
        viewModel.loadedStatuses.addAll(combinedStatusList)
        viewModel.updateStatusList(combinedStatusList)
        viewModel.launchUi { viewModel._loadingEvent.value = false }
    }
}
