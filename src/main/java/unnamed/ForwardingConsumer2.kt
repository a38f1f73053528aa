/*
 * Adapts a value-returning function to a Unit one, discarding its result.
 */
package unnamed

class ForwardingConsumer2(
    private val delegate: (Any?) -> Any?,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        delegate(p)
    }
}
