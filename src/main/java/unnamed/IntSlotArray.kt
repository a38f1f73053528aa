/*
 * Stores ten int slots, and bit i of presentMask records whether slot i was set; only setSlot sets
 * bits. copyFrom copies just the other array's set slots and leaves the remaining slots here
 * unchanged.
 */
package unnamed

class IntSlotArray {
    var presentMask = 0
    val values = IntArray(10)
    fun copyFrom(other: IntSlotArray) {
        for (i in 0 until 10) {
            if ((1 shl i and other.presentMask) != 0) {
                setSlot(i, other.values[i])
            }
        }
    }

    fun setSlot(i: Int, i1: Int): IntSlotArray {
        // An out-of-range index is silently ignored but still returns this, for example
        // setSlot(10, x).
        if (i in values.indices) {
            presentMask = presentMask or (1 shl i)
            values[i] = i1
        }
        return this
    }

    /**
     * 获取第7个槽位的值，若该槽位未设置则返回默认值 65535
     * @return 槽位值或默认值
     */
    fun getSlot7OrDefault(): Int {
        return if (presentMask and (1 shl 7) != 0) {
            values[7]
        } else {
            65535
        }
    }
}
