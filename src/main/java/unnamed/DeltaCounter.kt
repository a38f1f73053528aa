/*
 * Mutable Int counter compared by count alone; hashCode is count, so changing count also changes
 * the hash of a stored instance.
 */
package unnamed

class DeltaCounter(
    public var count: Int = 0
) {
    public override fun toString(): String = "DeltaCounter(count=$count)"

    public override fun hashCode(): Int = count

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeltaCounter) return false

        return count == other.count
    }

}
