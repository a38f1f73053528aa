/*
 * Mutable map whose contents live in a tree of qp3 nodes reached from root; each edit replaces
 * root with the node that the edit returns. Nodes receive the builder itself, so put and
 * remove(key) clear oldValue first and return whatever is left there afterwards. setSize updates
 * the size and bumps modCount. build hands out an xc2 snapshot and reuses it while root is still
 * the snapshot's k. lastNode and root must be set before any call, since both are dereferenced
 * with !!.
 */
package unnamed

import java.util.AbstractMap

class TrieMapBuilder :
    AbstractMap<Any?, Any?>(),
    mf1 {
    var lastNode: xc2? = null
    var modifications: v22? = null
    var root: qp3? = null
    var oldValue: Any? = null
    var modCount = 0
    var mapSize: Int = 0

    /**
     * Returns the cached snapshot, rebuilt when the root node has changed.
     */
    fun build(): xc2 {
        if (root !== lastNode!!.k) {
            modifications = v22(1)
            lastNode = xc2(root, mapSize)
        }
        return this.lastNode!!
    }


    fun setSize(value: Int) {
        mapSize = value
        modCount++
    }

    override fun clear() {
        root = qp3.f
        setSize(0)
    }

    override fun containsKey(key: Any?): Boolean {
        // Kotlin's hashCode on a null key yields 0, so a null key is looked up like any other.
        return root!!.d(key.hashCode(), key, 0)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = bd2(this, 0)

    override fun get(key: Any?): Any? {
        return root!!.h(key.hashCode(), key, 0)
    }

    override val keys: MutableSet<Any?>
        get() = bd2(this, 1)

    override fun put(key: Any?, value: Any?): Any? {
        oldValue = null
        root = root!!.m(key.hashCode(), key, value, 0, this)
        return oldValue
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        val other = when (from) {
            is xc2 -> from
            is TrieMapBuilder -> from.build()
            else -> null
        }
        if (other != null) {
            val dc = c70()
            val size = mapSize
            // Merges the other map's nodes in one pass; the new size is the old size plus the
            // other's size minus dc.a, e.g. 5 + 3 - 1 = 7, and setSize runs only if that changes
            // the size.
            root = root!!.n(other.k, 0, dc, this)
            val sizeDelta = other.size - dc.a
            if (size != size + sizeDelta) {
                setSize(size + sizeDelta)
            }
        }
        else super.putAll(from)
    }
    override fun remove(key: Any?, value: Any?): Boolean {
        val oldSize = mapSize
        // A null root after removal is replaced by qp3.f, the node that clear also uses; true is
        // returned only if the size changed.
        root = root!!.q(key.hashCode(), key, value, 0, this) ?: qp3.f
        return oldSize != mapSize
    }

    override val size: Int
        get() = mapSize

    override val values: MutableCollection<Any?>
        get() = ed2(this)

    override fun remove(key: Any?): Any? {
        oldValue = null
        root = root!!.p(key.hashCode(), key, 0, this) ?: qp3.f
        return oldValue
    }
}
