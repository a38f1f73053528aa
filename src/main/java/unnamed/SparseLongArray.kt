/*
 * Holds the first size keys in sorted order with parallel values, and finds a key's index by
 * binary search.
 */
package unnamed

class SparseLongArray(
    val size: Int,
    val keys: LongArray,
    val values: Array<Any?>
) {
    // Binary search over the sorted keys; a miss gives a negative value
    fun indexOfKey(key: Long): Int {
        val lastIndex = this.size - 1
        if (lastIndex != -1) {
            var low = 0
            // A single key is checked directly: a match gives 0, a larger stored key gives -1
            // (insert at 0), and a smaller one gives -2 (insert at 1).
            if (lastIndex == 0) {
                when {
                    this.keys[0] == key -> return 0
                    this.keys[0] > key -> return -1
                    else -> return -2
                }
            }
            var high = lastIndex
            while (low <= high) {
                val mid = (low + high) ushr 1
                val diff = this.keys[mid] - key
                when {
                    diff >= 0 -> when {
                        diff > 0 -> high = mid - 1
                        else -> return mid
                    }
                    else -> low = mid + 1
                }
            }
            // A miss returns -(insertion point + 1); searching keys [2, 5, 9] for 6 ends with low
            // at 2 and returns -3.
            return -(low + 1)
        }
        // An empty array returns -1, meaning insertion point 0.
        return -1
    }
}
