package unnamed

// Mode 1 fills all eight slots with kind-2 cursors, any other mode with kind-1 cursors.
class StripedMap<K,V>(builder: TrieMapBuilder<K,V>, stripe: Int) : MutablePersistentMapIterator<K, V, K>(
    builder,
    Array(8) {
        /**
         * Each of the eight slots gets its own new cursor.
         */
        TypedNodeCursor(if (stripe != 1) 1 else 2)
    }
)
