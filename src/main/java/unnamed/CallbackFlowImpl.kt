/*
 * Runs the producer block of a callback-based flow against its channel scope, then requires the
 * block to have closed that scope before it returns.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

/**
 * callbackFlow 的具体实现。
 */
class CallbackFlowImpl<T>(
    val callbackBlock: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : BlockChannelFlow<T>(callbackBlock, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        callbackBlock(scope)
        // If the block returns while the scope still accepts sends, the error call throws
        // IllegalStateException, which points to the awaitClose call that should end the block.
        if (!scope.isClosedForSend) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details.",
            )
        }
    }
}
