/*
 * Wraps a one-argument lambda as a function object that forwards every call.
 */
package unnamed

class InvokeDelegateFunction(
    val delegate: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        delegate.invoke(value)
    }
}
