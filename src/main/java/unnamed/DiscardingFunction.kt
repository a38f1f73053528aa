/*
 * Wraps a one-argument function and passes each value it receives to that function unchanged.
 */
package unnamed

class DiscardingFunction(
    val delegate: Function1<Any?, Unit>,
) : ArityLambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        delegate.invoke(value)
    }
}
