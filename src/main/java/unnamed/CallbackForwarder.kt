package unnamed

/**
 * Invokes the wrapped function and discards its result.
 */
class CallbackForwarder(
    val callback: (Any?) -> Any?,
) : (Any?) -> Unit {
    /**
     * Lets a result-returning callback be passed where a Unit-returning function is expected.
     */
    override fun invoke(value: Any?) {
        callback(value)
    }
}
