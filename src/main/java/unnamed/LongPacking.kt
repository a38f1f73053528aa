package unnamed

/**
 * Long packing and unpacking utility methods.
 */
object LongPacking {
    /**
     * Unpack low int from the long value.
     */
    @JvmStatic
    fun lowInt(l: Long): Int {
        // For 0x1_0000_0002L this gives 2, and highInt gives 1.
        return (l and 0xFFFFFFFFL).toInt()
    }

    /**
     * Unpack high int from the long value.
     */
    @JvmStatic
    fun highInt(l: Long): Int {
        return (l shr 32).toInt()
    }
}
