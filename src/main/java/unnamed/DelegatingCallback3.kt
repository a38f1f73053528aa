/*
 * Forwards each invoked value unchanged to the wrapped function and returns nothing.
 */
package unnamed

class DelegatingCallback3(private val delegate: Function1<Any?, Unit>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        delegate(value)
    }
}
