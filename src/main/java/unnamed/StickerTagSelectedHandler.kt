/*
 * Reacts to a tag selection by showing its name in the fragment's label and passing its id to the
 * view model.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StickerTag

class StickerTagSelectedHandler(
    val fragment: StickerListFragment,
) : (StickerTag) -> Unit {
    override fun invoke(selectedStickerTag: StickerTag) {
        fragment.binding.tvTagName.text = selectedStickerTag.name
        fragment.viewModel.selectTag(selectedStickerTag.id)
    }
}
