package unnamed

import com.ixdedex.status.data.remote.entities.RockyStoryDetail
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

/** A story of the Rocky API as a status of the detail pager; its file is its url, as for hot statuses. */
object RockyStoryMapper {
    fun map(detail: RockyStoryDetail): StatusInfo {
        val name = File(detail.resourceUrl).name
        return StatusInfo(
            path = detail.resourceUrl,
            name = name,
            listImageUrl = detail.resourceUrl,
            detailImageUrl = detail.resourceUrl,
            type = if (name.endsWith(".mp4")) StatusInfo.StatusInfoType.VIDEO else StatusInfo.StatusInfoType.IMAGE,
            sourceType = StatusSourceType.ROCKY_STORY_DETAIL,
            title = detail.title,
            author = detail.author,
            tags = detail.tagList
        )
    }
}
