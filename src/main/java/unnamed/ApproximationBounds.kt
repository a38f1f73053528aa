package unnamed

/**
 * Lower and upper bounds of an approximation.
 */
public data class ApproximationBounds<T>(
    public val lower: T,
    public val upper: T
)
