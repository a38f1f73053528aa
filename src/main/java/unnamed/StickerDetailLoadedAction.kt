/*
 * When invoked, adds the fragment's sticker pack; does nothing while stickerInfo is null.
 */
package unnamed

import com.ixdedex.status.ui.sticker_detail.StickerDetailFragment

class StickerDetailLoadedAction(private val fragment: StickerDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.stickerInfo?.let {
            fragment.addStickerPack(it)
        }
    }
}
