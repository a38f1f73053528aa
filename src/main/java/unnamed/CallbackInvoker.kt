/*
 * Adapts a one-argument callback into a Function1, passing each invoke argument through unchanged.
 */
package unnamed

class CallbackInvoker(val callback: (Any?) -> Unit) : ArityLambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        callback(state)
    }
}
