/*
 * Follows a builder's downstream action to find the builder to use, or null.
 */
package unnamed

/**
 * Resolves a builder by following its nullable links.
 */
object ChainResolver {
    fun resolveChain(from: ReceiverChannelBuilder<*>): ReceiverChannelBuilder<*>? {
        return when (from.downstream) {
            Action.ON_NEXT -> from
            Action.ON_NULLABLE -> {
                // ON_NULLABLE recurses on the copyWithContext() result, and a null copy yields
                // null; EMPTY and ERROR also yield null.
                val copyToNextFrom: ReceiverChannelBuilder<*>? = from.copyWithContext()
                copyToNextFrom?.let {
                    resolveChain(it)
                }
            }
            Action.CONSUMER -> from
            Action.EMPTY, Action.ERROR -> null
        }
    }
}
