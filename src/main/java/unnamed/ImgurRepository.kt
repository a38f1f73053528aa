package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

/**
 * Imgur's top galleries of the day, one page at a time, as IMGUR statuses (one per gallery
 * image). The host is the remote-config setting imgur_api_url.
 */
class ImgurRepository(private val imgurApi: ImgurApi) {

    class Page(val statuses: List<StatusInfo>, val hasMore: Boolean)

    suspend fun fetchStatuses(page: Int): Page {
        val galleries = imgurApi.getTopDayGalleries(page, false, true).body()?.data.orEmpty()
        val statuses = galleries.flatMap { gallery ->
            gallery.images.map { image ->
                val isVideo = image.type.startsWith("video")
                StatusInfo(
                    path = image.link,
                    name = image.link.substringAfterLast('/'),
                    listImageUrl = if (isVideo) image.link.substringBeforeLast('.') + ".jpg" else image.link,
                    detailImageUrl = image.link,
                    type = if (isVideo) StatusInfo.StatusInfoType.VIDEO else StatusInfo.StatusInfoType.IMAGE,
                    lastModify = image.datetime * 1000,
                    sourceType = StatusSourceType.IMGUR,
                    title = gallery.title,
                    author = gallery.accountUrl,
                )
            }
        }
        return Page(statuses, galleries.isNotEmpty())
    }
}
