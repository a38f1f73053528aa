/*
 * Wraps a one-argument lambda as a function object that forwards each call unchanged.
 */
package unnamed

class DelegatingFunction1<A>(private val block: (A) -> Unit) : (A) -> Unit {
    override fun invoke(value: A) {
        block.invoke(value)
    }
}
