package unnamed

/** Calls [delegate] with the given value and discards its result. */
internal class DelegatingContinuation constructor(
    val delegate: (Any?) -> Any?
) : (Any?) -> Unit {
    /**
     * Any exception thrown by delegate reaches the caller unchanged.
     */
    override fun invoke(value: Any?) {
        delegate(value)
    }
}
