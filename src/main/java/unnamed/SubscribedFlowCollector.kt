/*
 * Implements the qq0 collector for values of type T; onSubscription builds a zt2 from the current
 * coroutine context and calls u() on it in a finally block before leaving.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class SubscribedFlowCollector<T : Any?> : qq0<T> {

    public suspend fun onSubscription(): Unit {
        val safeCollector = zt2<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.u()
        }
    }


    override suspend fun d(value: T): Unit {
        throw NullPointerException()
    }


}
