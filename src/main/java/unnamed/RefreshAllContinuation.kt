package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType

/**
 * StatusListViewModel.refreshAll: reloads the list's own statuses, then builds the list; SHORTS and
 * HOT also refresh their online parts. Clears the pending flag refreshAll set.
 */
class RefreshAllContinuation(
    private val viewModel: StatusListViewModel,
    private val fromRefreshAll: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (viewModel.listType) {
            StatusListType.SHORTS -> {
                viewModel.refreshImgurStatuses(false, fromRefreshAll)
                viewModel.refreshTikTokStatuses(false, fromRefreshAll)
                viewModel.refreshHotViewStatuses(true)
            }
            StatusListType.HOT -> viewModel.refreshHotViewStatuses(true)
            else -> Unit
        }
        viewModel.loadStatusUseCaseStatuses()
        viewModel.isRefreshAllPending = false
        viewModel.submitStatusList(fromRefreshAll)
    }
}
