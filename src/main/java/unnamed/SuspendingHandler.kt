/*
 * Handler subclass carrying a mutable, nullable HandlerState exposed as a Java field.
 */
package unnamed

class SuspendingHandler : BaseHandler() {
    @JvmField
    var state: HandlerState? = null

    suspend fun await() {
        throw NullPointerException()
    }
}
