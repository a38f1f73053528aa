/*
 * Enumerates three cases: no flexible bound, flexible upper, or flexible lower.
 */
package unnamed

enum class BoundsFlexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND,
}
