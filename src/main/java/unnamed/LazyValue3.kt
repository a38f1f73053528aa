/*
 * Value provider that runs its producer once, on the first read of value, and then returns the
 * cached result.
 */
package unnamed

class LazyValue3<T>(valueProducer: PagerCallback<T>) : ValueProvider2<T> {

    private val lazy = lazy(valueProducer)

    override val value: T by lazy
}
