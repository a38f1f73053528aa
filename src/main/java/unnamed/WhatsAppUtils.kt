package unnamed

import android.content.Context
import android.net.Uri

/**
 * Asks an installed WhatsApp, through its sticker whitelist provider, whether it already has a
 * pack of this app.
 */
object WhatsAppUtils {
    fun isWhitelisted(context: Context, identifier: String, whatsAppPackage: String): Boolean {
        val authority = "${context.packageName}.StickerContentProvider"
        val uri = Uri.Builder().scheme("content").authority("$whatsAppPackage.provider.sticker_whitelist_check")
            .appendPath("is_whitelisted")
            .appendQueryParameter("authority", authority)
            .appendQueryParameter("identifier", identifier)
            .build()
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use {
                it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow("result")) == 1
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /** How many of the installed WhatsApp apps have the pack. */
    fun getNumberOfWhitelistedPackages(context: Context, identifier: String): Int =
        KnownWhatsAppPackages.apps.count { isWhitelisted(context, identifier, it.packageName) }
}
