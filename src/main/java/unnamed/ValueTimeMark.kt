/*
 * Holds a time mark as a raw Long nanosecond reading and subtracts marks into a Duration, treating
 * Long.MAX_VALUE and Long.MIN_VALUE as infinite. Comparison, equality and hashing all derive from
 * the reading; other TimeMark classes cannot be subtracted or compared.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ValueTimeMark(private val reading: Long) : TimeMark {
    operator fun minus(other: TimeMark): Duration {
        if (other is ValueTimeMark) {
            val otherReading = other.reading
            // infinite readings are stored as Long.MAX_VALUE or Long.MIN_VALUE
            if ((otherReading - 1) or 1 == Long.MAX_VALUE) {
                // Equal infinities give zero; otherwise the result is the opposite infinity, since
                // MAX_VALUE days becomes an infinite Duration.
                return if (reading == otherReading) Duration.ZERO else -otherReading.toDuration(DurationUnit.DAYS)
            }
            if ((reading - 1) or 1 == Long.MAX_VALUE) {
                return reading.toDuration(DurationUnit.DAYS)
            }
            val difference = reading - otherReading
            // True exactly on signed overflow: the readings differ in sign and the wrapped
            // difference takes otherReading's sign.
            if ((difference xor reading) and (difference xor otherReading).inv() < 0) {
                // the difference overflows, so it is summed from whole milliseconds and the remaining nanoseconds
                val nanosPerMilli = 1_000_000L
                // Whole-millisecond and remainder differences each stay in range, and Duration
                // adds them without wrapping.
                val millis = reading / nanosPerMilli - otherReading / nanosPerMilli
                val nanos = reading % nanosPerMilli - otherReading % nanosPerMilli
                return millis.toDuration(DurationUnit.MILLISECONDS) + nanos.toDuration(DurationUnit.NANOSECONDS)
            }
            return difference.nanoseconds
        }
        throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
    }

    override fun compareTo(other: TimeMark): Int = minus(other).compareTo(Duration.ZERO)

    override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
