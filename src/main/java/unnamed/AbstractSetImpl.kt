/*
 * Set equality by size plus containsAll, with a hash that sums element hashes, so element order
 * never matters.
 */
package unnamed

public abstract class AbstractSetImpl<E> : AbstractCollectionImpl<E>(), Set<E> {
    
    @Suppress("UNCHECKED_CAST")
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is Set<*> && size == other.size && containsAll(other as Collection<E>)
    }
    
    public override fun hashCode(): Int {
        var result = 0
        for (element in this) {
            // Null elements add 0, so {1, 2} hashes to 1 + 2 = 3 whatever the iteration order.
            result += element?.hashCode() ?: 0
        }
        return result
    }

}
