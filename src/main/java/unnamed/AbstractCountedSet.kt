package unnamed

/**
 * A mutable set whose size is supplied by [countElements].
 */
abstract class AbstractCountedSet<E> : java.util.AbstractSet<E>(), MutableSet<E> {
    public abstract fun countElements(): Int

    /**
     * Recomputed on every read; nothing is cached here.
     */
    override val size: Int get() = countElements()
}
