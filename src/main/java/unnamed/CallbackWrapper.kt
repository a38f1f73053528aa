package unnamed

/** Passes its argument to the wrapped function and returns Unit instead of its result. */
class CallbackWrapper(
    val callback: (Any?) -> Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The callback's result is dropped; exceptions still reach the caller.
        callback(value)
    }
}
