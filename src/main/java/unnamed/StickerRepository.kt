package unnamed

import com.ixdedex.status.data.remote.entities.StickerInfo

/** The sticker packs: the list for a tag, and a pack's download into the app's files. */
interface StickerRepository {
    suspend fun downloadSticker(info: StickerInfo, progress: (Int) -> Unit): Boolean

    suspend fun getStickersByTag(tag: Int): List<StickerInfo>
}
