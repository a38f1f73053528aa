/*
 * Presents a message channel as a coroutine job. Each send, receive and close call is passed
 * straight to the delegate, while cancelling the wrapper cancels both the channel and its own job
 * with one shared exception.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.JobCancellationException

public open class ChannelWrapper<E>(
    parentContext: CoroutineContext,
    val delegate: MessageChannel<E>,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineBase<Unit>(parentContext, initParentJob, active), MessageChannel<E> {

    override fun addCloseHandler(handler: (Throwable?) -> Unit) = delegate.addCloseHandler(handler)

    final override fun cancel(cause: CancellationException?) {
        val state = currentState()
        // Returning early on a failed state, or on a finishing job that is already cancelling,
        // stops a second cancel from building a new exception or cancelling the delegate again.
        if (state is FailedState || (state is JobBase.Finishing && state.isCancelling())) return // already cancelled
        // A null cause is replaced by a job cancellation exception that carries this wrapper's
        // cancellation message and names the wrapper as the job.
        cancelInternal(cause ?: JobCancellationException(cancellationMessage(), null, this))
    }

    override fun cancelInternal(cause: Throwable) {
        val exception = toCancellationException(cause)
        // The channel is cancelled before the job, and both get the same converted exception, so
        // they report one cause.
        delegate.cancel(exception) // cancel the channel
        cancelCoroutine(exception) // cancel the job
    }

    public override suspend fun receiveResult(): ReceiveResult<E> = delegate.receiveResult()

    public override fun close(cause: Throwable?): Boolean = delegate.close(cause)

    public override fun trySend(element: E): Any? = delegate.trySend(element)

    public override suspend fun send(element: E) = delegate.send(element)

    public override fun isClosed(): Boolean = delegate.isClosed()

    public override suspend fun receive(): E = delegate.receive()

}
