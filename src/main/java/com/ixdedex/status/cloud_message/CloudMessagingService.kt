/*
 * Turns an incoming push message that has a visible notification part into a local notification
 * that opens the splash screen. If the message also carries data, the values under
 * NotificationAction.KEYS are copied into a map and kept in NotificationActionStore, where the
 * launched screen can read them. On Android 8.0 and up, the channel is created once if it is
 * missing. A builder is then filled with title, body, color, a tap intent and an optional
 * downloaded picture, and posted under a fixed id. Messages with no notification part are only
 * logged.
 */
package com.ixdedex.status.cloud_message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.splash.SplashActivity
import unnamed.NotificationAction
import unnamed.NotificationActionStore

class CloudMessagingService : FirebaseMessagingService() {
    //如果app来了个通知,
    //app就需要处理这个通知.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e(TAG, "From: ${remoteMessage.from}")
        Log.e(TAG, "Message data payload: ${remoteMessage.data}")
        // A data-only message has a null notification and skips this whole block, so it neither
        // updates the store nor posts anything.
        remoteMessage.notification?.let { notification ->
            val intent = Intent(this, SplashActivity::class.java)
            intent.apply {
                // If SplashActivity is already on top of its task, the tap is delivered to that
                // instance rather than stacking a new one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            if (remoteMessage.data.isNotEmpty()) {
                val action = remoteMessage.data["notification_action"]
                Log.e(TAG, "notificationAction: $action")
                val map = HashMap<String, String?>()
                // Every key in KEYS gets an entry, and a key the message did not send maps to
                // null, since data[key] returns null for absent keys.
                NotificationAction.KEYS.map { key ->
                    map[key] = remoteMessage.data[key]
                }
                // Replaces whatever was stored before, so only the latest message's values remain.
                NotificationActionStore.notificationAction = NotificationAction(map)
                Log.e(TAG, "在 Service assign sNotificationAction: ${NotificationActionStore.notificationAction}")
            }
            // for Android API 26 or up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val id = NotificationManagerCompat.from(this)
                    .getNotificationChannel(getString(R.string.notification_channel_id))
                // The channel is built only when the lookup by id returns null, so later messages
                // reuse it, and this code never changes an existing channel's name or importance.
                if (id == null) {
                    val name = getString(R.string.notification_channel_name)
                    val descriptionText = getString(R.string.notification_channel_description)
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val mChannel = NotificationChannel(
                        getString(R.string.notification_channel_id),
                        name,
                        importance
                    )
                    mChannel.description = descriptionText
                    Log.e(TAG, "createNotificationChannel")
                    NotificationManagerCompat.from(this)
                        .createNotificationChannel(mChannel)
                }
            }
            // From API 31 on, a mutability flag must be given, so FLAG_IMMUTABLE is passed there
            // and FLAG_UPDATE_CURRENT below it.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE //指定待定意图是否可变的
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT//若PendingIntent已存在则更新其extras
                }
            )

            // The channel id must be the same string used when creating the channel above, since
            // on API 26+ a notification is tied to that channel.
            val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
            builder.setSmallIcon(R.drawable.ic_2ecab8_status)
                .setContentTitle(notification.title)
                .setColor(ContextCompat.getColor(this, R.color.main))
                .setContentText(notification.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // imageUrl is null when the message has no image, and the notification then keeps the
            // plain text layout.
            val imageUrl = notification.imageUrl
            imageUrl?.let {
                try {
                    val request = Glide.with(this).asBitmap().load(it)
                    // submit().get() blocks until the bitmap arrives, which this callback can do
                    // because Firebase runs it off the main thread.
                    val bitmap = request.submit().get()
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                    ).setLargeIcon(bitmap)
                } catch (e: Exception) {
                    // A failed load is only logged, and the notification is still posted without
                    // the picture.
                    Log.e(TAG, "image load failed: $it", e)
                }
            }
            // A fixed id means each new message replaces the previous notification instead of
            // adding another.
            val id = 3458722
            with(NotificationManagerCompat.from(this)) {
                // notificationId is a unique int for each notification that you must define
                notify(id, builder.build())
            }
        }
    }

    /**
     * The new token is only logged here and is not passed on.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e(TAG, "onNewToken")
    }

    companion object {
        private const val TAG = "CloudMessagingService"
    }

}
