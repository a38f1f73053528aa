/*
 * Function object that passes each argument unchanged to the wrapped callback.
 */
package unnamed

class ConsumerAdapter2(private val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = callback(p1)
}
