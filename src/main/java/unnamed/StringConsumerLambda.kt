/*
 * Casts its argument to String and passes it to the fragment's handle method.
 */
package unnamed

internal class StringConsumerLambda(private val handler: StatusListFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handler.handle(p1 as String)
    }
}
