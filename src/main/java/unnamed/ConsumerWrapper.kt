/*
 * Adapts a value-returning function to a Unit-returning one, discarding results.
 */
package unnamed

class ConsumerWrapper<T>(private val delegate: (T) -> Any?) : (T) -> Unit {
    override fun invoke(p1: T) {
        delegate(p1)
    }
}
