package unnamed

import com.ixdedex.status.data.remote.entities.StickerTag

// Coroutine body started by StickerMenuViewModel.selectTag.
fun StickerMenuViewModel.selectTagBlock(tag: StickerTag): suspend () -> Unit = {
    selectedTag.value = tag
}
