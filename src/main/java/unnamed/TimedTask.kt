/*
 * Mutable record of a p70 continuation, a completion flag and a Long offset, all public JVM fields
 * that callers read and write directly.
 */
package unnamed

class TimedTask {

    @JvmField
    var continuation: p70? = null

    @JvmField
    var completed: Boolean = false

    @JvmField
    var offset: Long = 0L

    fun setResult(result: Boolean) {
        throw NullPointerException()
    }

    fun isCompleted(): Boolean {
        throw NullPointerException()
    }

    fun tryResume(target: uj1): Boolean {
        throw NullPointerException()
    }

    fun setOffset(offset: Long) {
        throw NullPointerException()
    }
}
