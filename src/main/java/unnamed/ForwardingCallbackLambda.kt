/*
 * Adapts a nullable-argument lambda to Function1 by handing each argument straight to it.
 */
package unnamed

internal class ForwardingCallbackLambda(private val delegate: (Any?) -> Unit) : Function1<Any?, Unit> {
    override fun invoke(flag: Any?) {
        delegate(flag)
    }
}
