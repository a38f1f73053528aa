/*
 * Declares a coroutine job context element with an active check, start, cancel, completion
 * callbacks and child attachment. Its companion is the key for finding it in a CoroutineContext.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CoroutineJob : CoroutineContext.Element {
    val isActive: Boolean
    fun getCancellationException(): CancellationException
    fun getChildren(): Sequence<CoroutineJob>
    fun start(): Boolean
    fun cancel(cause: CancellationException? = null)
    fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (cause: Throwable?) -> Unit
    ): DisposableHandle

    fun attachChild(child: ChildJob): ChildHandle

    companion object Key2 : CoroutineContext.Key<CoroutineJob> {
        const val ZERO = 0
    }
}
