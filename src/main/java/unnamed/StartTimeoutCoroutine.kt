/*
 * Polls every 100 ms until an ad is loading, isNavigating is cleared elsewhere, or the configured
 * timeout passes. It launches onTimeout only when time ran out with no ad loading.
 */
package unnamed

suspend fun startTimeout(viewModel: AdDownloadViewModel) {
    viewModel.isNavigating = true
    // The remote value is multiplied to milliseconds. For example, 3 gives 3000 ms, or 30 polls.
    val timeoutDuration = RemoteConfig.get().getInt("splash_time_out_duration").toInt() * 1000L
    var elapsed = 0L
    val interval = 100L

    while (!viewModel.isLoadingAd && viewModel.isNavigating) {
        DelayUtils.delay(interval)
        elapsed += interval
        if (elapsed >= timeoutDuration) {
            viewModel.isNavigating = false
        }
    }

    if (elapsed >= timeoutDuration && !viewModel.isLoadingAd) {
        viewModel.launchTask { onTimeout(viewModel) }
    }
}
