/*
 * Declares frame readiness checks, offset computation, a listener hook, reset and invalidation.
 */
package unnamed

interface FrameController {
    fun isFrameReady(arity: Long): Boolean
    fun setListener(listener: CanvasOperations)
    fun computeOffset(arity: Long, flag: Boolean): Long
    fun reset()
    fun invalidate()
}
