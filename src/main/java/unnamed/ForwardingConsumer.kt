/*
 * Wraps a one-argument lambda and hands each invoked value straight to it.
 */
package unnamed

class ForwardingConsumer<T>(val consumer: (T) -> Unit) : (T) -> Unit {
    override fun invoke(t: T) {
        consumer(t)
    }
}
