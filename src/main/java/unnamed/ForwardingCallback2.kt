package unnamed

/**
 * Passes its argument to the wrapped [Function1] and returns Unit instead of its result.
 */
class ForwardingCallback2(private val delegate: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Exceptions from the delegate reach the caller unchanged.
        delegate(value)
    }
}
