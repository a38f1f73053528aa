package unnamed

/** StatusListViewModel.loadPage: builds the list from what is loaded. */
class SubmitStatusListContinuation(
    private val viewModel: StatusListViewModel,
    private val refresh: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.submitStatusList(refresh)
}
