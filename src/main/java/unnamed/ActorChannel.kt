/*
 * Ties a coroutine to its channel: normal completion closes the channel, and cancellation closes
 * it with the cause, reporting the cause only when neither the channel nor the coroutine handled
 * it.
 */
package unnamed

internal class ActorChannel<E : Any?>(
    context: CoroutineContext,
    channel: Channel<E>,
) : ChannelWrapper<E>(context, channel, true, true),
    ProducerChannelScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val processed = channel.close(cause)
        if (!processed && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    override fun onComplete(value: Unit) {
        channel.close()
    }
}
