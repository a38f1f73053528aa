/*
 * Iterates a zc2 map through the yc2 path state and also allows removal through the iterator. A
 * copy of map.o makes next() throw on changes made outside this iterator, and remove() must follow
 * a next() call.
 */
package unnamed

import java.util.ConcurrentModificationException

internal open class MutablePersistentMapIterator<K, V, T>(
    private val map: zc2<K, V>,
    path: Array<rp3<*, *>?>
) : yc2<K, V, T>(map.m, path) {

    /**
     * Resynced after each removal made through this iterator, so only outside edits make next()
     * throw.
     */
    private var expectedModCount: Int = map.o
    private var hasNextCalled: Boolean = false
    private var currentKey: K? = null

    override fun next(): T {
        if (map.o != expectedModCount) {
            throw ConcurrentModificationException()
        }

        currentKey = b()
        hasNextCalled = true
        return super.next()
    }

    override fun remove() {
        if (!hasNextCalled) {
            throw IllegalStateException()
        }

        if (!m) {
            (map as MutableMap<K, V>).remove(currentKey)
        } else {
            // Removing changes the trie, so the path is rebuilt to the key that was current
            val prevKey = b()
            (map as MutableMap<K, V>).remove(currentKey)
            moveToNode(prevKey.hashCode(), map.m, prevKey, 0)
        }

        currentKey = null
        hasNextCalled = false
        expectedModCount = map.o
    }

    fun moveToNode(hashCode: Int, node: qp3<*, *>, currentKey: K?, level: Int) {
        // From level 7 on the shift would be 35, past the hash's bits, so the key is found by
        // calling e() at index 0 and stepping m by two until the entry equals currentKey.
        if (level * 5 > 30) {
            k[level].e(node.d, node.d.size, 0)
            while (k[level].k[k[level].m] != currentKey) {
                k[level].m += 2
            }
            l = level
            return
        }

        // Five hash bits per level: hash 37 gives 1 shl 5 at level 0 and 1 shl 1 at level 1.
        val indexBit = 1 shl ((hashCode shr level * 5) and 0x1f)

        // If node.i accepts the bit, the path ends at this level at node.g's index; otherwise it
        // enters the child at node.v's index one level deeper.
        if (node.i(indexBit)) {
            val index = node.g(indexBit)
            k[level].e(node.d, node.f() * 2, index)
            l = level
        } else {
            val nodeIndex = node.v(indexBit)
            val childNode = node.u(nodeIndex)
            k[level].e(node.d, node.f() * 2, nodeIndex)
            moveToNode(hashCode, childNode, currentKey, level + 1)
        }
    }
}
