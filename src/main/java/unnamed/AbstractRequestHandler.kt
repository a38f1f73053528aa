/*
 * Base for event-driven executors, active only while an attached RequestHandler exists and is
 * active.
 */
package unnamed

abstract class AbstractRequestHandler {
    @JvmField
    var handler: RequestHandler? = null
    fun isActive(): Boolean {
        val current = handler
        return current != null && current.isActive
    }
    abstract fun execute()
    abstract fun onEvent(event: ChangeEvent, step: Int, duration: Long)
}
