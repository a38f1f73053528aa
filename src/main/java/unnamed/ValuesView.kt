/*
 * Exposes a map's values as a mutable collection backed directly by the stored map, so removals
 * and clear write through to it. Adding always throws. Each method switches on the kind fixed by
 * the constructor. Cases without their own branch fall back to BaseMutableCollection.
 */
package unnamed

// Values view over either a LinkedValueMap (kind 0) or an IndexedMap (kind 1).
class ValuesView<K, V> : BaseMutableCollection<V> {

    private val kind: Int
    private val collection: Any

    constructor(multimap: LinkedValueMap<K, V>) : super() {
        kind = 0
        collection = multimap
    }

    constructor(multimap: IndexedMap<K, V>) : super() {
        kind = 1
        collection = multimap
    }

    override fun iterator(): MutableIterator<V> {
        return when (kind) {
            // Kind 0 iterates with a StripedMap over the LinkedValueMap; kind 1 uses IndexedMap's
            // own values iterator.
            0 -> StripedMap(collection as LinkedValueMap<K, V>, 1)
            else -> IndexedMap.ValuesIterator(collection as IndexedMap<K, V>)
        }
    }

    override fun isEmpty(): Boolean {
        return when (kind) {
            // Only kind 1 asks the map directly; kind 0 relies on the base implementation.
            1 -> {
                (collection as IndexedMap<K, V>).isEmpty()
            }
            else -> super.isEmpty()
        }
    }

    override fun contains(element: V): Boolean {
        return when (kind) {
            0 -> (collection as LinkedValueMap<K, V>).containsValue(element)
            else -> (collection as IndexedMap<K, V>).indexOfValue(element) >= 0
        }
    }

    override fun add(element: V): Boolean {
        return when (kind) {
            // Both branches throw, so add fails for either kind of backing map.
            0 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun remove(element: V): Boolean {
        return when (kind) {
            1 -> {
                val map = collection as IndexedMap<K, V>
                // The mutability check runs before the lookup, so it is made even when the element
                // is absent.
                map.checkIsMutable()
                val index = map.indexOfValue(element)
                if (index >= 0) {
                    // Only the entry at the found index is removed; a value stored under two keys
                    // keeps one of them.
                    map.removeValueAt(index)
                    true
                } else {
                    false
                }
            }
            else -> super.remove(element)
        }
    }

    override fun addAll(elements: Collection<V>): Boolean {
        return when (kind) {
            1 -> {
                // Bulk adds are rejected for kind 1; kind 0 goes to the base implementation.
                throw UnsupportedOperationException()
            }
            else -> super.addAll(elements)
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        return when (kind) {
            1 -> {
                (collection as IndexedMap<K, V>).checkIsMutable()
                // For kind 1 the map's mutability is checked before any element is touched.
                super.removeAll(elements)
            }
            else -> super.removeAll(elements)
        }
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        return when (kind) {
            1 -> {
                (collection as IndexedMap<K, V>).checkIsMutable()
                super.retainAll(elements)
            }
            else -> super.retainAll(elements)
        }
    }

    override fun clear() {
        when (kind) {
            // Clearing the values view empties the whole backing map, keys included.
            0 -> (collection as LinkedValueMap<K, V>).clear()
            else -> (collection as IndexedMap<K, V>).clear()
        }
    }
}
