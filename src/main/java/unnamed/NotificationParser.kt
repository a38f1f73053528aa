package unnamed

/**
 * What a messaging app's notification says: [payload] is null when the notification is not a
 * message to keep; the other fields are null when the notification does not carry them.
 */
interface NotificationParser {
    val payload: String?
    val conversationTitle: String?
    val senderName: String?
    val title: String?
    val text: String?
}
