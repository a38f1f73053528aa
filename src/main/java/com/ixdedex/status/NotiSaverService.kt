/*
 * Listens for posted notifications and keeps messages from chat packages that are both in
 * KnownWhatsAppPackages and enabled in the repository. Each post is handled in a coroutine on the
 * IO context. The handler parses the notification, picks a title and a text, writes the large icon
 * to a JPEG named after the title, stores the message and then notifies the UI on the main thread.
 * Every coroutine is a child of one SupervisorJob, which onDestroy cancels.
 */
package com.ixdedex.status

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.CoroutineConstants
import unnamed.KnownWhatsAppPackages
import unnamed.NotiHistoryRepository
import unnamed.NotificationParser
import unnamed.WhatsAppNotificationParser
import unnamed.notifyUi
import org.koin.android.ext.android.getKoin
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest

class NotiSaverService : NotificationListenerService() {

    /**
     * A SupervisorJob lets one failed notification coroutine end without cancelling the others.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(CoroutineConstants.ioContext + job)

    override fun onDestroy() {
        super.onDestroy()

        job.cancel()
    }

    private val notificationStore by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(NotiHistoryRepository::class, null, null)
    }


    /**
     * The null check on sbn runs inside the coroutine, so even null posts launch one short job.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {

        scope.launch(CoroutineConstants.ioContext) {
            if (sbn == null) return@launch
            val packageName = sbn.packageName ?: return@launch

            if (KnownWhatsAppPackages.apps.none { it.packageName == packageName }) return@launch
            // Only the apps selected in the WhatsApp picker are kept.
            if (notificationStore.getEnableWhatsAppList().none { it.packageName == packageName }) return@launch

            // A parser that throws becomes null, and the payload check below then drops the
            // notification.
            val profile: NotificationParser? = try {
                WhatsAppNotificationParser(sbn)
            } catch (e: Exception) {
                null
            }
            val profileName = profile?.payload ?: return@launch
            val notification = sbn.notification ?: return@launch
            val extras = notification.extras ?: return@launch

            // Picks the first non-empty value: conversation title, sender name, parser title, then
            // EXTRA_TITLE. A post with conversationTitle "Family" and sender "Ann" gets "Family".
            val title = when {
                !profile?.conversationTitle.isNullOrEmpty() -> profile?.conversationTitle
                !profile?.senderName.isNullOrEmpty() -> profile?.senderName
                !profile?.title.isNullOrEmpty() -> profile?.title
                else -> extras.getString(Notification.EXTRA_TITLE)
            }
            // If every source is null, nothing is saved, because the store call below needs a
            // message.
            val message = profile?.text ?: extras.getString(Notification.EXTRA_TEXT) ?: extras.getString(Notification.EXTRA_SUB_TEXT) ?: extras.getString(Notification.EXTRA_BIG_TEXT)

            // icon
            var file: File? = null
            val icon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notification.getLargeIcon() else null
            // The icon is kept only when there is a title, because the file name is derived from
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && title != null && icon != null) {
                val iconDrawable: Drawable? = icon.loadDrawable(this@NotiSaverService)

                if (iconDrawable != null) {
                    val target = File(filesDir, "notification_message_icon_dir")
                    target.mkdirs()

                    // Named by the title's MD5 in URL-safe Base64, so any title gives one short
                    // name without a slash; the same title reuses one file.
                    val key = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(title.toByteArray()), Base64.NO_WRAP or Base64.URL_SAFE) + ".jpg"
                    // A 16-byte MD5 digest encodes to 24 Base64 characters, with padding kept, so
                    // every name is 28 characters including ".jpg".
                    file = File(target, key)

                    // Only bitmap drawables are written. For other drawable types the file stays
                    // assigned, so the stored path names whatever file that title left before, if
                    // any.
                    if (iconDrawable is BitmapDrawable) {
                        val bitmap = iconDrawable.bitmap

                        try {
                            val onSave: (OutputStream) -> Unit = {
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    it
                                )
                            }

                            // use() closes the stream even when compress or the write throws.
                            file.outputStream().buffered().use(onSave)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            val notificationPostedTime = sbn.postTime

            // An empty title is stored as "", and a missing icon as an empty path.
            if (message != null) {

                notificationStore.saveNotificationMessage(
                    packageName = packageName,
                    notificationPostedTime = notificationPostedTime,
                    title = title ?: "",
                    message = message,
                    iconPath = file?.absolutePath ?: ""
                )

                // Runs as a new coroutine in the same scope on the main thread after the save
                // returns, so the UI refresh follows the stored row.
                scope.launch(Dispatchers.Main) { notifyUi(this@NotiSaverService) }
            }
        }
    }

    companion object {
        const val defaultId = 0
    }
}
