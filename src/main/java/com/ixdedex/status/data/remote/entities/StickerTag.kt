package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName

/** One entry of the sticker tag menu (remote config "sticker_tag_list"). */
data class StickerTag(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
)
