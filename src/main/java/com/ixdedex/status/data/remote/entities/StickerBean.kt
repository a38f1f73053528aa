/*
 * Holds one sticker pack as read from JSON. Gson binds each property to the key named in its
 * SerializedName annotation, and Serializable lets the whole object, lists included, go through
 * Java serialization.
 */
package com.ixdedex.status.data.remote.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * tagIds is the only nullable property, so a payload without tag_ids leaves it null.
 */
data class StickerBean(
    @field:SerializedName("id")
    var id: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("author")
    var author: String,
    @field:SerializedName("trayUrl")
    var trayUrl: String,
    @field:SerializedName("trayName")
    var trayName: String,
    @field:SerializedName("animated")
    var animated: Boolean,
    @field:SerializedName("stickers")
    var stickers: List<StickerItem>,
    @field:SerializedName("rate")
    var rate: Int,
    @field:SerializedName("tag_ids")
    var tagIds: List<Int>?,
) : Serializable
