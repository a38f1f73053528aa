/*
 * z03 implementation whose lock and unlock return at once and do nothing.
 */
package unnamed

object NoOpLock : z03 {
    override fun lock() {
    }

    override fun unlock() {
    }
}
