package unnamed

import android.view.View

/**
 * The sticker download dialog's buttons: 0 adds the pack to WhatsApp (the dialog stays to show the
 * result), 1 (find more stickers) and 2 (close) dismiss it.
 */
class StickerDialogClickListener(private val dialog: StickerDownloadDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> dialog.onDismissCallback?.invoke()
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
