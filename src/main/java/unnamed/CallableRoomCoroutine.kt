package unnamed

import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

// Runs the callable and hands its result or failure to the waiting continuation
internal class CallableRoomCoroutine(val callable: Callable<Any?>, val continuation: CancellableContinuation<Any?>) {
    /**
     * Catching Throwable routes every failure, errors included, to the continuation instead of the
     * caller.
     */
    fun invokeSuspend() {
        try {
            val result = callable.call()
            continuation.resume(result)
        } catch (t: Throwable) {
            continuation.resumeWithException(t)
        }
    }
}
