package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName as lx2

/**
 * Every parameter has a default (empty string, zero, false, empty list or a fresh AdConfig), so
 * ImgurGallery() needs no arguments. As a data class, equals and hashCode cover every field, and
 * the fields are var, so changing one alters the hash of an instance already held in a hash-based
 * set or map.
 */
data class ImgurGallery(
  @lx2("id")
  var id: String = "",
  @lx2("title")
  var title: String = "",
  @lx2("description")
  var description: String = "",
  @lx2("datetime")
  var datetime: Long = 0,
  @lx2("cover")
  var cover: String = "",
  @lx2("cover_width")
  var coverWidth: Int = 0,
  @lx2("cover_height")
  var coverHeight: Int = 0,
  @lx2("account_url")
  var accountUrl: String = "",
  @lx2("account_id")
  var accountId: Int = 0,
  @lx2("privacy")
  var privacy: String = "",
  @lx2("layout")
  var layout: String = "",
  @lx2("views")
  var views: Long = 0,
  @lx2("link")
  var link: String = "",
  @lx2("ups")
  var ups: Int = 0,
  @lx2("downs")
  var downs: Int = 0,
  @lx2("points")
  var points: Int = 0,
  @lx2("score")
  var score: Int = 0,
  @lx2("is_album")
  var isAlbum: Boolean = false,
  @lx2("vote")
  var vote: String = "",
  @lx2("favorite")
  var favorite: Boolean = false,
  @lx2("nsfw")
  var nsfw: Boolean = false,
  @lx2("section")
  var section: String = "",
  @lx2("comment_count")
  var commentCount: Int = 0,
  @lx2("favorite_count")
  var favoriteCount: Int = 0,
  @lx2("topic")
  var topic: String = "",
  @lx2("topic_id")
  var topicId: String = "",
  @lx2("images_count")
  var imagesCount: Int = 0,
  @lx2("in_gallery")
  var inGallery: Boolean = false,
  @lx2("is_ad")
  var isAd: Boolean = false,
  @lx2("tags")
  var tags: List<Tags> = listOf(),
  @lx2("ad_type")
  var adType: Int = 0,
  @lx2("ad_url")
  var adUrl: String = "",
  @lx2("in_most_viral")
  var inMostViral: Boolean = false,
  @lx2("include_album_ads")
  var includeAlbumAds: Boolean = false,
  @lx2("images")
  var images: List<Images> = listOf(),
  @lx2("ad_config")
  var adConfig: AdConfig = AdConfig()
) {

  // processing is the only parameter without a default, so every Images must be given a
  // Processing. Several fields that ImgurGallery holds as Int or Boolean are String here: nsfw,
  // accountId, favoriteCount, ups, downs, points and score. tags here is a list of plain strings,
  // not Tags.
  data class Images(
    @lx2("id")
    var id: String = "",
    @lx2("title")
    var title: String = "",
    @lx2("description")
    var description: String = "",
    @lx2("datetime")
    var datetime: Long = 0,
    @lx2("type")
    var type: String = "",
    @lx2("animated")
    var animated: Boolean = false,
    @lx2("width")
    var width: Int = 0,
    @lx2("height")
    var height: Int = 0,
    @lx2("size")
    var size: Int = 0,
    @lx2("views")
    var views: Long = 0,
    @lx2("bandwidth")
    var bandwidth: Long = 0,
    @lx2("vote")
    var vote: String = "",
    @lx2("favorite")
    var favorite: Boolean = false,
    @lx2("nsfw")
    var nsfw: String = "",
    @lx2("section")
    var section: String = "",
    @lx2("account_url")
    var accountUrl: String = "",
    @lx2("account_id")
    var accountId: String = "",
    @lx2("is_ad")
    var isAd: Boolean = false,
    @lx2("in_most_viral")
    var inMostViral: Boolean = false,
    @lx2("has_sound")
    var hasSound: Boolean = false,
    @lx2("tags")
    var tags: List<String> = listOf(),
    @lx2("ad_type")
    var adType: Int = 0,
    @lx2("ad_url")
    var adUrl: String = "",
    @lx2("edited")
    var edited: String = "",
    @lx2("in_gallery")
    var inGallery: Boolean = false,
    @lx2("link")
    var link: String = "",
    @lx2("mp4")
    var mp4: String = "",
    @lx2("gifv")
    var gifv: String = "",
    @lx2("hls")
    var hls: String = "",
    @lx2("mp4_size")
    var mp4Size: Int = 0,
    @lx2("looping")
    var looping: Boolean = false,
    @lx2("processing")
    var processing: Processing,
    @lx2("comment_count")
    var commentCount: Int = 0,
    @lx2("favorite_count")
    var favoriteCount: String = "",
    @lx2("ups")
    var ups: String = "",
    @lx2("downs")
    var downs: String = "",
    @lx2("points")
    var points: String = "",
    @lx2("score")
    var score: String = ""
  )

  // Every field has a default, so Tags() builds an empty tag.
  data class Tags(
    @lx2("name")
    var name: String = "",
    @lx2("display_name")
    var displayName: String = "",
    @lx2("followers")
    var followers: Int = 0,
    @lx2("total_items")
    var totalItems: Int = 0,
    @lx2("following")
    var following: Boolean = false,
    @lx2("is_whitelisted")
    var isWhitelisted: Boolean = false,
    @lx2("background_hash")
    var backgroundHash: String = "",
    @lx2("thumbnail_hash")
    var thumbnailHash: String = "",
    @lx2("accent")
    var accent: String = "",
    @lx2("background_is_animated")
    var backgroundIsAnimated: Boolean = false,
    @lx2("thumbnail_is_animated")
    var thumbnailIsAnimated: Boolean = false,
    @lx2("is_promoted")
    var isPromoted: Boolean = false,
    @lx2("description")
    var description: String = "",
    @lx2("logo_hash")
    var logoHash: String = "",
    @lx2("logo_destination_url")
    var logoDestinationUrl: String = ""
  )

  // Each constant carries a MIME type string. Match on value rather than name: JPG maps to
  // "image/jpeg", not "image/jpg".
  enum class ImageType(val value: String) {
    PNG("image/png"),
    JPG("image/jpeg"),
    MP4("video/mp4"),
    GIF("image/gif");
  }

  // status defaults to an empty string.
  data class Processing(
    @lx2("status")
    var status: String = ""
  )

  // Each flag list defaults to empty and showsAds to false.
  data class AdConfig(
    @lx2("safeFlags")
    var safeFlags: List<String> = listOf(),
    @lx2("highRiskFlags")
    var highRiskFlags: List<String> = listOf(),
    @lx2("unsafeFlags")
    var unsafeFlags: List<String> = listOf(),
    @lx2("wallUnsafeFlags")
    var wallUnsafeFlags: List<String> = listOf(),
    @lx2("showsAds")
    var showsAds: Boolean = false
  )
}
