package unnamed

import androidx.lifecycle.MutableLiveData
import com.ixdedex.status.args.StickerDetailArgs
import com.ixdedex.status.keeper.R

/**
 * A sticker pack's page: whether its files are downloaded (the function button's text), the
 * download's state and progress in percent.
 */
class StickerDetailViewModel(
    val args: StickerDetailArgs,
    val downloadRepository: StickerRepository,
    val adRepository: AdRepository
) : BaseViewModel() {
    val stickerFunction = MutableLiveData<Int>()
    val downloadState = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()

    /** True once the pack's tray and sticker files are all in its folder. */
    val isDownloaded: Boolean
        get() {
            val info = args.currentStickerInfo ?: return false
            val locator = StickerFileResolver()
            val files = listOf(info.trayName) + info.images.map { it.url }
            return files.all { java.io.File(locator.resolvePath(info.id, it.substringAfterLast('/'))).isFile }
        }

    init {
        refresh()
    }

    fun refresh() {
        stickerFunction.value = if (isDownloaded) R.string.add_to_whatsapp else R.string.download_sticker_pack
        launchUi(stickerDetailRefreshBlock)
    }

    fun download() {
        val info = args.currentStickerInfo ?: return
        launchDataLoad {
            StickerDownloadContinuation(this, info)()
            launchUi { refresh() }
        }
    }
}
