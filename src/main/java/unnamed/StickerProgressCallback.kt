/*
 * Int callback that animates the sticker progress bar to the given percent with duration 2000,
 * doing nothing while statusView is null.
 */
package unnamed

import com.ixdedex.status.ui.sticker_detail.StickerDetailFragment

class StickerProgressCallback(private val fragment: StickerDetailFragment) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        fragment.statusView?.let {
            // binding must be non-null whenever statusView is set, or !! throws.
            it.binding!!.pbProgress.setProgressAnimated(percent, 2000)
        }
    }
}
