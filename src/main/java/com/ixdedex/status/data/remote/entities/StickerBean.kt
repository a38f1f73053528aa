package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName as lx2

/**
 * Only tagIds is nullable; every other property must be supplied whenever an instance is built.
 */
data class StickerBean(
    @field:lx2("id")
    var id: String,
    @field:lx2("name")
    var name: String,
    @field:lx2("author")
    var author: String,
    @field:lx2("trayUrl")
    var trayUrl: String,
    @field:lx2("trayName")
    var trayName: String,
    @field:lx2("animated")
    var animated: Boolean,
    @field:lx2("stickers")
    var stickers: List<StickerItem>,
    @field:lx2("rate")
    var rate: Int,
    @field:lx2("tag_ids")
    var tagIds: List<Int>?,
) : Serializable
