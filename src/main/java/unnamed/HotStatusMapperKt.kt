/*
 * Converts remote hot statuses and TikTok statuses into StatusInfo list items. A hot status uses
 * its source string as path and both image URLs, takes its name from the last path segment, and
 * scales uploadTimestamp by 1000 for lastModify.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.HotStatus
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

fun HotStatus.toStatusInfo(sourceType: StatusSourceType): StatusInfo {
    val file = File(source)

    return StatusInfo(
        path = source,
        name = file.name,
        listImageUrl = source,
        detailImageUrl = source,
        type = if (file.name.endsWith(".mp4")) {
            // The check is case-sensitive, so a name ending in .MP4 falls to IMAGE.
            StatusInfo.StatusInfoType.VIDEO
        } else {
            StatusInfo.StatusInfoType.IMAGE
        },
        lastModify = uploadTimestamp * 1000,
        isSaved = false,
        sourceType = sourceType,
        author = "Mimo",
        shareCount = LongFormatter.format(0L),
        hotStatus = this
    )
}

/** A TikTok status of the crawler list: a video cell whose data the TikTok holder fetches. */
fun toStatusInfo(tikTokStatus: com.ixdedex.status.data.remote.entities.TikTokStatus): StatusInfo = StatusInfo(
    name = tikTokStatus.id,
    type = StatusInfo.StatusInfoType.VIDEO,
    sourceType = StatusSourceType.TIK_TOK,
    author = tikTokStatus.author,
    tikTokStatus = tikTokStatus
)
