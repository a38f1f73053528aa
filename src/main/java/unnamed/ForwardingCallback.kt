package unnamed

/**
 * Callback that forwards its argument to [delegate].
 */
internal class ForwardingCallback(
    private val delegate: (Any?) -> Unit
) : (Any?) -> Unit {
    /**
     * Null states are forwarded unchanged; nothing is filtered.
     */
    override fun invoke(state: Any?) {
        delegate(state)
    }
}
