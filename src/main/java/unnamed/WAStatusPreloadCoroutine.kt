/*
 * Preload coroutine: refills the helper's shared status list from its use case, logs a failed
 * fetch, and sends the elapsed time to analytics.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import kotlin.coroutines.cancellation.CancellationException

/**
 * 預加載 WAStatus
 */
class WAStatusPreloadCoroutine(
    val helper: StatusListState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val executeStartTime = System.currentTimeMillis()
        // Clearing first means a failed fetch leaves the list empty rather than stale.
        helper.statuses.clear()
        try {
            helper.statuses.addAll(helper.statusUseCase.getStatus())
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the general catch below does not swallow it as an error.
            throw exception
        } catch (exception: Exception) {
            ErrorLogger.log(
                "statusUseCase.getStatus() 失敗: ",
                exception,
                helper.logTag(),
                exception,
            )
        }
        // Logged even after a failure. The event name carries the source-type suffix, and the time
        // includes the logging step.
        AnalyticsTracker.logEvent(
            "preload_data_time${helper.statusUseCase.sourceType().getSourceTypeSuffix()}_status",
            Bundle().apply { putString("time", formatSeconds(System.currentTimeMillis() - executeStartTime)) },
        )
    }
}
