package unnamed

import android.app.Notification
import android.os.Bundle
import android.service.notification.StatusBarNotification

/**
 * Reads a WhatsApp message notification. A group chat has a conversation title (WhatsApp's
 * "(2 messages)" count taken off) and its text names the sender; a chat with one person has none.
 * The payload is the WhatsApp app's name, null for summaries, ongoing notices, other packages and
 * notifications without text.
 */
class WhatsAppNotificationParser(sbn: StatusBarNotification) : NotificationParser {
    override val payload: String?
    override val conversationTitle: String?
    override val senderName: String?
    override val title: String?
    override val text: String?

    init {
        val notification = sbn.notification
        val extras = notification.extras
        title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        val lastMessage = extras.getParcelableArray(Notification.EXTRA_MESSAGES)?.lastOrNull() as? Bundle
        val conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
            ?.replace(kotlin.text.Regex("\\s*\\(\\d+[^)]*\\)$"), "")
        val group = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION) || !conversation.isNullOrEmpty()
        conversationTitle = if (group) conversation ?: title?.substringBefore(": ") else null
        // Without MessagingStyle a group title reads "Group: Sender".
        senderName = lastMessage?.getCharSequence("sender")?.toString()
            ?: if (group && title?.contains(": ") == true) title.substringAfter(": ") else null
        val body = lastMessage?.getCharSequence("text")?.toString()
            ?: extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        text = if (group && body != null && !senderName.isNullOrEmpty() && !body.startsWith("$senderName: ")) "$senderName: $body" else body

        val app = KnownWhatsAppPackages.apps.firstOrNull { it.packageName == sbn.packageName }
        val summary = notification.flags and Notification.FLAG_GROUP_SUMMARY != 0
        val ongoing = notification.flags and Notification.FLAG_ONGOING_EVENT != 0
        payload = if (app == null || summary || ongoing || text.isNullOrEmpty()) null else app.name
    }
}
