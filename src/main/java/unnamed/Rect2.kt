/*
 * An immutable float rectangle given by its four edges, compared by bit pattern and printed with
 * one decimal place per edge.
 */
package unnamed

class Rect2(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * Edges are compared by their raw float bits, so a NaN equals an identical NaN and 0.0f
     * differs from -0.0f, unlike with ==.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Rect2 -> false
            else -> when {
                this.left.toBits() != other.left.toBits() -> false
                this.top.toBits() != other.top.toBits() -> false
                this.right.toBits() != other.right.toBits() -> false
                this.bottom.toBits() != other.bottom.toBits() -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        // Combines the four edge bit patterns with the usual 31 multiplier. It agrees with equals
        // because both use toBits, so equal rectangles always hash alike.
        return ((((left.toBits() * 31) + top.toBits()) * 31 + right.toBits()) * 31) + bottom.toBits()
    }

    override fun toString(): String =
        "Rect.fromLTRB(" +
            FloatFormatter.format(
                left,
                1,
            ) +
            ", " +
            FloatFormatter.format(
                top,
                1,
            ) +
            ", " +
            FloatFormatter.format(
                right,
                1,
            ) +
            ", " +
            FloatFormatter.format(
                bottom,
                1,
            ) +
            ')'

    companion object {
        @JvmField
        val ZERO = Rect2(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
