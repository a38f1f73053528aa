/*
 * After a 30 ms delay, posts to the view model a progress fraction chosen by stage, unless
 * progress is paused.
 */
package unnamed

import kotlinx.coroutines.delay

class ProgressUpdateJob(
    private val stage: Int,
    private val totalMillis: Long,
    private val partialMillis: Long,
    private val viewModel: TikTokStoryViewModel
) : suspend () -> Unit {
    override suspend fun invoke() = invokeSuspend()

    suspend fun invokeSuspend() {
        // Stage 3 uses partialMillis, so 1500 of 3000 ms gives 0.5; stage 4 gives 1, and any other
        // stage gives 0.
        val elapsed = when (stage) {
            3 -> partialMillis
            4 -> totalMillis
            else -> 0L
        }

        delay(30L)
        if (viewModel.progressPaused) return

        val progress = try {
            (elapsed.toDouble() / totalMillis).toFloat()
        } catch (e: Exception) {
            0f
        }

        viewModel.launchUi {
            viewModel.progress.postValue(progress)
        }
    }
}
