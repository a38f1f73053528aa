package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.TikTokStatus

/**
 * Loads TikTok statuses for a given hashtag and publishes them to the ViewModel.
 *
 * @property viewModel reference back to the ViewModel for state updates and repository access
 * @property tagName the hashtag / page name to search TikTok statuses for
 */
class TikTokTagLoader(
        private val viewModel: StatusDetailViewModel,
        private val tagName: String
) {
    suspend fun load() {
        // The loading flag is raised before the request so progress shows while it runs.
        viewModel.launchUi { viewModel._loadingEvent.value = true }

        val typeName = tagName

        // Any failure is logged and becomes an empty list, so the list update and clearing of the
        // loading flag still happen.
        val data: List<TikTokStatus> = try {
            val keeperContext = KeeperApplication.getAppContext()
            val countryCode = getCountryCode(keeperContext)
            viewModel.rockyApiRepository.getTikTokStatuses(typeName, countryCode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val label = getSimpleClassName(viewModel)
            val message = e.toString()
            Log.e(label, "getTikTokStatusFromTag error: $message")
            emptyList()
        }

        val statusInfos = data.map { toStatusInfo(it) }

        // The list is published before the loading flag is cleared, both in one UI block.
        viewModel.launchUi {
            viewModel.updateStatusList(statusInfos)
            viewModel._loadingEvent.value = false
        }
    }
}
