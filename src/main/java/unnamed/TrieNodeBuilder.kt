package unnamed

/**
 * Allocates eight iterator slots, all in the same mode chosen from kind.
 */
internal class TrieNodeBuilder<K, V>(node: TrieNode, kind: Int) :
    TrieNodeBaseIterator<K, V, Map.Entry<K, V>>(node, Array<TrieIterator<K, V, Map.Entry<K, V>>>(8) {
        // Kinds 1 and 2 get their own iterator mode, any other value the default one
        ArrayIterator(if (kind == 1 || kind == 2) kind else 0)
    }
)
