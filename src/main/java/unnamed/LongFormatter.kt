package unnamed

import java.text.NumberFormat

/**
 * Formats a count for display, grouped by the default locale (e.g. 12345 gives "12,345").
 */
object LongFormatter {
    fun format(value: Long): String = NumberFormat.getIntegerInstance().format(value)
}
