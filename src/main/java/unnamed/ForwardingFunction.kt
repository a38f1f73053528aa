/*
 * Passes each one-argument call straight to the wrapped delegate.
 */
package unnamed

class ForwardingFunction(val delegate: Function1<Any?, Unit>) : ArityLambda<Unit>(1), Function1<Any?, Unit>
{
    override fun invoke(p1: Any?) {
        delegate.invoke(p1)
    }
}
