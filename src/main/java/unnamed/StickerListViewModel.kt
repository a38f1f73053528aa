package unnamed

import androidx.lifecycle.MutableLiveData
import com.ixdedex.status.data.remote.entities.StickerInfo

/** The sticker page's list: the packs of the selected tag. */
class StickerListViewModel(private val stickerRepository: StickerRepository) : BaseViewModel() {
    val stickers = MutableLiveData<List<StickerInfo>>()

    fun selectTag(tagId: Int) = launchDataLoad {
        val result = stickerRepository.getStickersByTag(tagId)
        launchUi { stickers.value = result }
    }
}
