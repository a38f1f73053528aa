package unnamed

import com.ixdedex.status.data.remote.entities.ImgurGallery
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

/**
 * Imgur's top galleries of the day, one page at a time, as IMGUR statuses (one per gallery
 * image). The host is the remote-config setting imgur_api_url. hasMore is false when the page came
 * back empty or failed.
 */
class ImgurRepository(private val imgurApi: ImgurApi) {

    data class Page(val statuses: List<StatusInfo>, val hasMore: Boolean)

    suspend fun fetchStatuses(page: Int): Page = loadPage(page)

    suspend fun loadPage(page: Int): Page {
        val galleries = try {
            val body = imgurApi.getTopDayGalleries(page, mature = false, allItems = true).body()
            if (body != null && body.success) body.data ?: emptyList() else emptyList()
        } catch (e: Exception) {
            ErrorLogger.log("imgur page $page exception: ", e, "ImgurRepository", e)
            emptyList()
        }
        return Page(galleries.flatMap { toStatusInfos(it) }, galleries.isNotEmpty())
    }

    /** One status per image of the gallery; a video (mp4) plays its mp4 and shows its link. */
    private fun toStatusInfos(gallery: ImgurGallery): List<StatusInfo> = gallery.images.map { image ->
        // Gson leaves fields the reply lacks null (Images has no no-argument constructor).
        val mp4: String? = image.mp4
        val isVideo = !mp4.isNullOrBlank() || image.type == ImgurGallery.ImageType.MP4.value
        val url = if (!mp4.isNullOrBlank()) mp4 else image.link
        StatusInfo(
            path = url,
            name = "${image.id}.${url.substringAfterLast('.', "png")}",
            listImageUrl = image.link,
            detailImageUrl = url,
            type = if (isVideo) StatusInfo.StatusInfoType.VIDEO else StatusInfo.StatusInfoType.IMAGE,
            lastModify = gallery.datetime * 1000,
            sourceType = StatusSourceType.IMGUR,
            title = gallery.title,
            author = gallery.accountUrl,
            shareCount = LongFormatter.format(gallery.views)
        )
    }
}

