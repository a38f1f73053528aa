/*
 * Starts cache preloads for online statuses within a range of list positions. The range-holding
 * class runs the scan, which launches a per-status task for each eligible item, and that task asks
 * the status use case to cache the status. Preloading stops after MAX_IMAGE_URL_LIST items, and
 * statuses of other source types are skipped and don't count toward that limit.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

internal const val MAX_IMAGE_URL_LIST = 5

fun checkToPreloadStatusCache(viewModel: StatusListViewModel, startIndex: Int, endIndex: Int) {
    // With no list loaded yet, there is nothing to preload.
    val statusList: List<StatusInfo> = viewModel.statusListLiveData.value ?: return
    // The index is kept by hand because forEach gives no position.
    var index = 0
    var nextToFetchCount = 0
    statusList.forEach {
        // Preload at most MAX_IMAGE_URL_LIST items inside the visible range
        if (nextToFetchCount < MAX_IMAGE_URL_LIST && index in startIndex..endIndex) {
            when (it.sourceType) {
                StatusSourceType.RECOMMENDED,
                StatusSourceType.IMGUR,
                StatusSourceType.HOT_VIEW,
                StatusSourceType.HOT_DOWNLOAD,
                StatusSourceType.TIK_TOK,
                StatusSourceType.ROCKY_STORY_DETAIL -> {
                    viewModel.launchTask(PreloadStatusCacheCoroutine(viewModel, it, null))
                    nextToFetchCount++
                }
                else -> {}
            }
        }
        index++
    }
}

/** Preloads the cache of the online statuses shown between two grid positions. */
class StatusCachePreloadCoroutine(
    private val viewModel: StatusListViewModel,
    private val startIndex: Int,
    private val endIndex: Int,
    private val continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() = checkToPreloadStatusCache(viewModel, startIndex, endIndex)
}

/** Puts a local copy of one status in its cache path. */
class PreloadStatusCacheCoroutine(
    private val viewModel: StatusListViewModel,
    private val status: StatusInfo,
    private val continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.statusUseCase.cacheStatus(status)
    }
}
