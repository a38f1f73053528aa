package unnamed

import androidx.lifecycle.MutableLiveData
import com.ixdedex.status.data.remote.entities.StickerTag

/** The sticker tag menu: the tags from remote config and the one selected. */
class StickerMenuViewModel : BaseViewModel() {
    val tags = MutableLiveData<ArrayList<StickerTag>>()
    val selectedTag = MutableLiveData<StickerTag>()

    fun loadTags() = LoadStickerMenuTagsAction(this)()

    fun selectTag(tag: StickerTag) = launchUi(selectTagBlock(tag))
}
