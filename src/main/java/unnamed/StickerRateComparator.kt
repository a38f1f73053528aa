/*
 * Orders StickerBeans by descending rate: the arguments are swapped, and non-StickerBeans throw
 * ClassCastException.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StickerBean

class StickerRateComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(((o1 as StickerBean).rate), (o as StickerBean).rate)
    }
}
