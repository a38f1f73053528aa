/*
 * Glide listener for sticker bitmaps. When a load fails it logs a sticker_img_error analytics
 * event carrying the sticker's tray URL, and it reports both failure and success as handled.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixdedex.status.data.remote.entities.StickerInfo
import android.os.Bundle

class StickerGlideListener(
    val info: StickerInfo,
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean,
    ): Boolean {
        val bundle =
            Bundle().apply {
                putString("tray_url", info.trayUrl)
            }
        AnalyticsLogger.logEvent("sticker_img_error", bundle)
        // Returning true marks the failure as handled, so Glide does not call the target's own
        // onLoadFailed.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean = true
}
