/*
 * Function1 wrapper that passes every invocation argument unchanged to the wrapped lambda.
 */
package unnamed

internal class ForwardingLambda(private val delegate: (Any?) -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        delegate(p1)
    }
}
