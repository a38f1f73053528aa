/*
 * Maps one Imgur comment from JSON via Gson, giving every field a default so a missing key yields
 * zero, false or an empty value. Replies nest recursively through children, each entry another
 * ImgurComment, so a thread forms a tree under its top-level comment.
 */
package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which lets
 * Gson keep these defaults for absent keys.
 */
data class ImgurComment(
    @field:JsonField("id") val id: Long = 0L, // 当前评论的id
    @field:JsonField("image_id") val imageId: String = "", // 该评论所对应图片的id
    @field:JsonField("comment") val comment: String = "", //  评论内容
    @field:JsonField("author") val author: String = "", // 评论作者
    @field:JsonField("author_id") val authorId: Long = 0L,
    @field:JsonField("on_album") val onAlbum: Boolean = false,
    @field:JsonField("album_cover") val albumCover: String = "",
    @field:JsonField("ups") val ups: Int = 0, // up vote
    @field:JsonField("downs") val downs: Int = 0, // down vote
    @field:JsonField("points") val points: Int = 0, // point
    @field:JsonField("datetime") val datetime: Int = 0, // 该评论的创建时间
    @field:JsonField("parent_id") val parentId: Long = 0L,
    @field:JsonField("deleted") val deleted: Boolean = false,
    @field:JsonField("vote") val vote: String = "",
    @field:JsonField("platform") val platform: String = "",
    @field:JsonField("has_admin_badge") val hasAdminBadge: Boolean = false,
    @field:JsonField("children") val children: MutableList<ImgurComment> = mutableListOf(), // 当前评论的回复列表
)
