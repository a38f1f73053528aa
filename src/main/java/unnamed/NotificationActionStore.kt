package unnamed

/**
 * The action of the last push message received, kept in memory until the main screen handles it.
 * The messaging worker thread writes it and the main thread reads it.
 */
object NotificationActionStore {
    @Volatile
    var notificationAction: NotificationAction? = null
}
