package unnamed

/** Iterates the entries of a map builder and supports removing the current entry. */
class PersistentMapIterator<K, V>(builder: zc2<K, V>) : MutableIterator<Map.Entry<K, V>> {
    /**
     * Eight node iterators are created up front, each given this iterator.
     */
    val iterator = ad2<K, V, Map.Entry<K, V>>(builder, Array<rp3<K, V, Map.Entry<K, V>>>(8) { tp3<K, V>(this) })
    override fun hasNext(): Boolean = iterator.m
    override fun next(): Map.Entry<K, V> = iterator.next()
    /**
     * Removes the entry last returned by next through the underlying iterator.
     */
    override fun remove() {
        iterator.remove()
    }
}
