/*
 * Wraps a map of nullable string values; the companion exposes four key names.
 */
package unnamed

import java.util.HashMap

data class NotificationAction(
    @JvmField val values: HashMap<String, String?>,
) {
    companion object {
        @JvmField
        val KEYS = arrayOf(
            "notification_action",
            "position",
            "user_id",
            "page_id"
        )
    }
}
