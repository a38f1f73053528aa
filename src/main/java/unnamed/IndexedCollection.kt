/*
 * Sealed base for an iterable collection with a size and indexed get and set operators.
 */
package unnamed

public sealed class IndexedCollection<T> : Iterable<T> {
    abstract fun getSize(): Int
    abstract operator fun set(index: Int, value: T)
    abstract operator fun get(index: Int): T
    abstract override fun iterator(): Iterator<T>
}
