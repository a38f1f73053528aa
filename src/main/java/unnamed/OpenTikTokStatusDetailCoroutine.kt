package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import kotlinx.coroutines.delay

/**
 * Push notification → the TikTok video named by user_id and page_id, handed to the main screen as
 * MainViewModel.statusInfo on the shorts page; a message lacking either key does nothing.
 */
suspend fun handleOpenTikTokStatusDetail(action: NotificationAction, mainViewModel: MainViewModel) {
    delay(1_000)
    val userId = action.values["user_id"] ?: return
    val pageId = action.values["page_id"] ?: return
    // The shorts list opens the detail (StatusDetailNavigator), so its page is built first.
    mainViewModel.showPage(mainViewModel.getStatusId("shorts"))
    mainViewModel.showStatusInfo(
        StatusInfo(
            type = StatusInfo.StatusInfoType.VIDEO,
            sourceType = StatusSourceType.TIK_TOK,
            tikTokStatus = TikTokStatus(userId = userId, id = pageId)
        )
    )
}
