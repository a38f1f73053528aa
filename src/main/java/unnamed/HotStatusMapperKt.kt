package unnamed

import com.ixdedex.status.data.remote.entities.HotStatus
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

fun HotStatus.toStatusInfo(sourceType: StatusSourceType): StatusInfo {
    // Only the name is read from File; the disk is not touched.
    val file = File(source)

    // Upload time is multiplied by 1000, e.g. 5 becomes 5000; source fills the path and both URLs.
    return StatusInfo(
        filePath = source,
        fileName = file.name,
        previewUrl = source,
        fullUrl = source,
        type = if (file.name.endsWith(".mp4")) {
            // Case-sensitive, so a name ending in .MP4 maps to IMAGE.
            StatusInfo.StatusInfoType.VIDEO
        } else {
            StatusInfo.StatusInfoType.IMAGE
        },
        lastSeen = uploadTimestamp * 1000,
        isSaved = false,
        sourceType = sourceType,
        authorUrl = "Mimo",
        authorName = LongFormatter.format(0L),
        metaData = this
    )
}
