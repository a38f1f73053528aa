/*
 * Reacts to a downloading flag for the sticker detail fragment. True dismisses any current status
 * dialog and shows a fresh download dialog, whose dismissal runs StickerDetailLoadedAction. False
 * animates that dialog's progress to 100 over 1000 ms and swaps its downloading view for the
 * finished one. The fragment's statusView field carries the dialog from the first call to the
 * second.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.ixdedex.status.ui.sticker_detail.StickerDetailFragment

class DownloadStateCallback(
    private val fragment: StickerDetailFragment
) : Function1<Boolean, Unit> {

    override fun invoke(downloading: Boolean) {
        if (downloading) {
            // Dismissing with state loss allowed avoids an exception if the fragment's state has
            // already been saved.
            fragment.statusView?.dismissAllowingStateLoss()
            fragment.statusView = null
            val dialog = StickerDownloadDialog()
                .apply {
                    val bundle = Bundle()
                    arguments = bundle
                    onDismissCallback = StickerDetailLoadedAction(fragment)
                }
            fragment.statusView = dialog
            fragment.childFragmentManager.commitFragment(dialog)
        } else {
            val dialog = fragment.statusView
            // With no dialog shown earlier, the false branch does nothing.
            if (dialog != null) {
                dialog.binding!!.apply {
                    pbProgress.setProgress(100f, 1000L)
                    clDownloadingStatus.visibility = View.INVISIBLE
                    clDownloadedStatus.visibility = View.VISIBLE
                }
            }
        }
    }
}
