/*
 * Read-only map entry that equals any Map.Entry with equal key and value; its hash XORs both
 * hashes, null counting as 0.
 */
package unnamed

internal open class ImmutableEntry<K, V>(final override val key: K, override val value: V) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        val otherEntry = other as? Map.Entry<*, *> ?: return false
        return otherEntry.key == key && otherEntry.value == value
    }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }

}
