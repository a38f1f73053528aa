package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokData
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

/**
 * A fetched TikTok video as a status: its cover in the list, its video to play. It carries no
 * tikTokStatus, so the TikTok holder shows it as a loaded cell and asks for no data again.
 */
fun TikTokData.toStatusInfo(): StatusInfo {
    val item = itemInfo.itemStruct
    return StatusInfo(
        path = item.video.playAddr,
        name = "${item.id}.mp4",
        listImageUrl = item.video.cover,
        detailImageUrl = item.video.playAddr,
        type = StatusInfo.StatusInfoType.VIDEO,
        lastModify = item.createTime * 1000L,
        sourceType = StatusSourceType.TIK_TOK,
        title = item.desc,
        author = item.author.nickname,
        shareCount = LongFormatter.format(item.stats.shareCount.toLong())
    )
}
