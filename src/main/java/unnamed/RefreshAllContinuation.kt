package unnamed

/**
 * StatusListViewModel.refreshAll: reloads the list's own statuses, then builds the list; SHORTS and
 * HOT also refresh their online parts. Clears the pending flag refreshAll set.
 */
class RefreshAllContinuation(
    private val viewModel: StatusListViewModel,
    private val fromRefreshAll: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadStatusUseCaseStatuses()
        viewModel.isRefreshAllPending = false
        viewModel.submitStatusList(fromRefreshAll)
    }
}
