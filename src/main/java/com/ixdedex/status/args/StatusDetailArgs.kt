/*
 * Carries a list type, an optional current StatusInfo with its surrounding list, an action mode, a
 * page number and a tag, stored in a Bundle under this class's name.
 */
package com.ixdedex.status.args

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusDetailArgs(
    val listType: StatusListType,
    val currentStatusInfo: StatusInfo? = null,
    val statusInfoList: List<StatusInfo> = emptyList(),
    val action: Action = Action.NORMAL,
    val lastImgurPage: Int = 0,
    val tag: String = ""
) : BundleArgs, Parcelable {

    /**
     * Five modes, with NORMAL used when a caller passes none.
     */
    enum class Action {
        NORMAL, DOWNLOAD_FROM_MOD, SHOW_TIK_TOK_STATUS_FROM_NOTIFICATION, SEARCH_TIK_TOK_FROM_TAG, SEARCH_ROCKY_STORY_DETAIL_FROM_TAG
    }
}
