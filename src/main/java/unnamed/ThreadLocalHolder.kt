package unnamed

/**
 * Holds four per-thread slots and a default constant of zero.
 */
object ThreadLocalHolder {

    const val DEFAULT_VALUE = 0
    private val sks = Array(4) {
        ThreadLocal<Any?>()
    }
}
