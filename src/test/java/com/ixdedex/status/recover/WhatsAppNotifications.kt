/*
 * Builds a StatusBarNotification around a MessagingStyle notification; a group name adds a
 * "<group> (2 messages)" conversation title and a "<group>: <sender>" content title, while the
 * given time serves as both id and post time.
 */
package com.ixdedex.status.recover

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import org.robolectric.RuntimeEnvironment

/** Notifications shaped like the ones WhatsApp posts: MessagingStyle, group chats with a conversation title. */
object WhatsAppNotifications {
    fun message(
        sender: String, text: String, time: Long, group: String? = null,
        packageName: String = "com.whatsapp", flags: Int = 0, largeIcon: android.graphics.Bitmap? = null
    ): StatusBarNotification {
        val context = RuntimeEnvironment.getApplication()
        val style = Notification.MessagingStyle("Me").addMessage(text, time, sender)
        if (group != null) style.setConversationTitle("$group (2 messages)").setGroupConversation(true)
        val notification = Notification.Builder(context, "messages")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(if (group != null) "$group: $sender" else sender)
            .setContentText(text)
            .setStyle(style)
            .setLargeIcon(largeIcon)
            .build()
        // The extra flags are ORed in, so flags set by the builder stay.
        notification.flags = notification.flags or flags
        // The id is time.toInt(), so each distinct time in the tests gives a distinct id; the tag
        // is null and the uid and user are this process's.
        return StatusBarNotification(packageName, packageName, time.toInt(), null, Process.myUid(), 0,
            notification, Process.myUserHandle(), null, time)
    }
}
