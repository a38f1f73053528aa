/*
 * Wraps a one-argument callback and forwards every invoked result to it unchanged.
 */
package unnamed

class CallbackForwarder2(private val callback: (Any) -> Unit) : (Any) -> Unit {
        override fun invoke(result: Any) = callback(result)
    }
