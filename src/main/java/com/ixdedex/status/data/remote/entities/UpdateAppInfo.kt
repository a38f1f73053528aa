package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as lx2

/**
 * Built without arguments, both version codes are 11708, the strings are empty and the duration is
 * 0.
 */
data class UpdateAppInfo(
        @lx2(value = "recommend_version_code") val recommendVersionCode: Int = 11708,
        @lx2(value = "force_version_code") val forceVersionCode: Int = 11708,
        @lx2(value = "gp_url") val gpUrl: String = "",
        @lx2(value = "update_dialog_max_duration") val updateDialogMaxDuration: Int = 0,
        @lx2(value = "update_info") val updateInfo: String = "",
        @lx2(value = "more_info") val moreInfo: String = ""
)
