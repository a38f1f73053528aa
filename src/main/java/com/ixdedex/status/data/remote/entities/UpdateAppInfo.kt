/*
 * Carries app update settings read from JSON, with each field tied to a key by its SerializedName
 * annotation. The recommended and forced version codes are kept apart but have equal defaults.
 */
package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName

data class UpdateAppInfo(
        @SerializedName(value = "recommend_version_code") val recommendVersionCode: Int = 11708,
        @SerializedName(value = "force_version_code") val forceVersionCode: Int = 11708,
        @SerializedName(value = "gp_url") val gpUrl: String = "",
        @SerializedName(value = "update_dialog_max_duration") val updateDialogMaxDuration: Int = 0,
        @SerializedName(value = "update_info") val updateInfo: String = "",
        @SerializedName(value = "more_info") val moreInfo: String = ""
)
