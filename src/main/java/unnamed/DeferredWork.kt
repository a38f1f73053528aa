/*
 * Task whose a() passes task.k to the l member of delegate's this$0 object and returns -1.
 */
package unnamed

internal class DeferredWork(
    name: String,
    cancelable: Boolean,
    cookieString: String,
    cookie: Boolean,
    val delegate: x01.d,
    val task: pm2,
    taskStop: Boolean,
    settings: wx2,
    cookieAnnotation: om2?,
    cookieAnnotationIsCall: pm2?
) : ni3(cookieString, cookie) {


    override fun a(): Long {
        val connection = delegate.`this$0`
        // task.k must hold a wx2, or this cast throws ClassCastException.
        connection.l.a(connection, task.k as wx2)
        return -1L
    }

}
