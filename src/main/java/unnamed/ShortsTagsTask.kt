package unnamed

/**
 * The SHORTS list's start task: loads the hot-status tags of the Rocky API into the tag row.
 */
class ShortsTagsTask(
    private val viewModel: StatusListViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() = refreshHotStatusTags(viewModel)
}
