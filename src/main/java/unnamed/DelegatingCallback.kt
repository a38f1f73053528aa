/*
 * Adapts a value-returning function into a Unit callback, discarding whatever the delegate
 * returns.
 */
package unnamed

class DelegatingCallback(
        private val delegate: (Any?) -> Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        delegate(value)
    }
}
