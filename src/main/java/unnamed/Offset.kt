/*
 * Stores a 2D offset as two Float coordinates packed into one Long inside an inline class.
 */
package unnamed

inline class Offset internal constructor(@PublishedApi internal val packedValue: Long) {
    inline val x: Float
        get() {
            // Reading x or y on Unspecified throws IllegalStateException. The test compares the
            // whole packed Long, since a NaN Float never equals itself.
            check(packedValue != Unspecified.packedValue) { "Offset is unspecified" }
            // The high 32 bits hold x.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    inline val y: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "Offset is unspecified" }
            // The low 32 bits hold y.
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    override fun toString(): String = "Offset(${x.toStringAsFixed(1)}, ${y.toStringAsFixed(1)})"

    companion object {
        val Zero = Offset(packFloats(0.0f, 0.0f))

        val Infinite = Offset(packFloats(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY))

        /**
         * Uses NaN for both coordinates as a sentinel, which the getters detect by comparing bits.
         */
        val Unspecified = Offset(packFloats(Float.NaN, Float.NaN))
    }
}
