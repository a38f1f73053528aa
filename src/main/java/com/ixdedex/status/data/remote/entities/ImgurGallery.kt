/*
 * Describes the JSON shape of one Imgur gallery entry for Gson, with @SerializedName binding each
 * property to its JSON key so Kotlin names can differ from the snake_case keys. ImgurGallery holds
 * the gallery-level fields and nests lists of Images and Tags plus one AdConfig, and each Images
 * holds one Processing. Every parameter of ImgurGallery, Tags, Processing and AdConfig has a
 * default, so Kotlin gives those classes a no-argument constructor and any key missing from the
 * JSON keeps the default shown. ImageType stands apart as a lookup of MIME type strings.
 */
package com.ixdedex.status.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so Gson or later code can overwrite them after construction. Here tags holds
 * full tag objects and images holds per-item records. When the ad_config key is absent, adConfig
 * still gets an AdConfig with empty flag lists and showsAds false.
 */
data class ImgurGallery(
  @SerializedName("id")
  var id: String = "",
  @SerializedName("title")
  var title: String = "",
  @SerializedName("description")
  var description: String = "",
  @SerializedName("datetime")
  var datetime: Long = 0,
  @SerializedName("cover")
  var cover: String = "",
  @SerializedName("cover_width")
  var coverWidth: Int = 0,
  @SerializedName("cover_height")
  var coverHeight: Int = 0,
  @SerializedName("account_url")
  var accountUrl: String = "",
  @SerializedName("account_id")
  var accountId: Int = 0,
  @SerializedName("privacy")
  var privacy: String = "",
  @SerializedName("layout")
  var layout: String = "",
  @SerializedName("views")
  var views: Long = 0,
  @SerializedName("link")
  var link: String = "",
  @SerializedName("ups")
  var ups: Int = 0,
  @SerializedName("downs")
  var downs: Int = 0,
  @SerializedName("points")
  var points: Int = 0,
  @SerializedName("score")
  var score: Int = 0,
  @SerializedName("is_album")
  var isAlbum: Boolean = false,
  @SerializedName("vote")
  var vote: String = "",
  @SerializedName("favorite")
  var favorite: Boolean = false,
  @SerializedName("nsfw")
  var nsfw: Boolean = false,
  @SerializedName("section")
  var section: String = "",
  @SerializedName("comment_count")
  var commentCount: Int = 0,
  @SerializedName("favorite_count")
  var favoriteCount: Int = 0,
  @SerializedName("topic")
  var topic: String = "",
  @SerializedName("topic_id")
  var topicId: String = "",
  @SerializedName("images_count")
  var imagesCount: Int = 0,
  @SerializedName("in_gallery")
  var inGallery: Boolean = false,
  @SerializedName("is_ad")
  var isAd: Boolean = false,
  @SerializedName("tags")
  var tags: List<Tags> = listOf(),
  @SerializedName("ad_type")
  var adType: Int = 0,
  @SerializedName("ad_url")
  var adUrl: String = "",
  @SerializedName("in_most_viral")
  var inMostViral: Boolean = false,
  @SerializedName("include_album_ads")
  var includeAlbumAds: Boolean = false,
  @SerializedName("images")
  var images: List<Images> = listOf(),
  @SerializedName("ad_config")
  var adConfig: AdConfig = AdConfig()
) {

  // Per-item record inside images. processing is its only parameter without a default, so this
  // class has no no-argument constructor and any code that builds one must pass a Processing.
  // Several fields that are numbers or booleans at the gallery level (nsfw, account_id, ups,
  // downs, points, score, favorite_count) are typed String here. Gson reads a JSON number or
  // boolean into a String field as its text, so ups 12 arrives as "12" and nsfw false as "false".
  // Image-level tags are plain strings rather than Tags objects.
  data class Images(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("datetime")
    var datetime: Long = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("animated")
    var animated: Boolean = false,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("size")
    var size: Int = 0,
    @SerializedName("views")
    var views: Long = 0,
    @SerializedName("bandwidth")
    var bandwidth: Long = 0,
    @SerializedName("vote")
    var vote: String = "",
    @SerializedName("favorite")
    var favorite: Boolean = false,
    @SerializedName("nsfw")
    var nsfw: String = "",
    @SerializedName("section")
    var section: String = "",
    @SerializedName("account_url")
    var accountUrl: String = "",
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("is_ad")
    var isAd: Boolean = false,
    @SerializedName("in_most_viral")
    var inMostViral: Boolean = false,
    @SerializedName("has_sound")
    var hasSound: Boolean = false,
    @SerializedName("tags")
    var tags: List<String> = listOf(),
    @SerializedName("ad_type")
    var adType: Int = 0,
    @SerializedName("ad_url")
    var adUrl: String = "",
    @SerializedName("edited")
    var edited: String = "",
    @SerializedName("in_gallery")
    var inGallery: Boolean = false,
    @SerializedName("link")
    var link: String = "",
    @SerializedName("mp4")
    var mp4: String = "",
    @SerializedName("gifv")
    var gifv: String = "",
    @SerializedName("hls")
    var hls: String = "",
    @SerializedName("mp4_size")
    var mp4Size: Int = 0,
    @SerializedName("looping")
    var looping: Boolean = false,
    @SerializedName("processing")
    var processing: Processing,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("favorite_count")
    var favoriteCount: String = "",
    @SerializedName("ups")
    var ups: String = "",
    @SerializedName("downs")
    var downs: String = "",
    @SerializedName("points")
    var points: String = "",
    @SerializedName("score")
    var score: String = ""
  )

  // Tag object used only by the gallery-level tags list. The hash fields and logoDestinationUrl
  // are kept as raw text, and nothing here builds a link from them.
  data class Tags(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("followers")
    var followers: Int = 0,
    @SerializedName("total_items")
    var totalItems: Int = 0,
    @SerializedName("following")
    var following: Boolean = false,
    @SerializedName("is_whitelisted")
    var isWhitelisted: Boolean = false,
    @SerializedName("background_hash")
    var backgroundHash: String = "",
    @SerializedName("thumbnail_hash")
    var thumbnailHash: String = "",
    @SerializedName("accent")
    var accent: String = "",
    @SerializedName("background_is_animated")
    var backgroundIsAnimated: Boolean = false,
    @SerializedName("thumbnail_is_animated")
    var thumbnailIsAnimated: Boolean = false,
    @SerializedName("is_promoted")
    var isPromoted: Boolean = false,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("logo_hash")
    var logoHash: String = "",
    @SerializedName("logo_destination_url")
    var logoDestinationUrl: String = ""
  )

  // Each constant pairs a short name with a MIME type string in value, so JPG.value is
  // "image/jpeg" while its name is JPG. A type string therefore has to be matched against value,
  // not against the constant name.
  enum class ImageType(val value: String) {
    PNG("image/png"),
    JPG("image/jpeg"),
    MP4("video/mp4"),
    GIF("image/gif");
  }

  // Holds the single status text found under the processing key, so a nested JSON object
  // {"status": ...} maps onto it one to one.
  data class Processing(
    @SerializedName("status")
    var status: String = ""
  )

  // Unlike the rest of the file, these JSON keys are camelCase, so each @SerializedName repeats
  // the property name exactly. Renaming a property still leaves its JSON key fixed by the
  // annotation.
  data class AdConfig(
    @SerializedName("safeFlags")
    var safeFlags: List<String> = listOf(),
    @SerializedName("highRiskFlags")
    var highRiskFlags: List<String> = listOf(),
    @SerializedName("unsafeFlags")
    var unsafeFlags: List<String> = listOf(),
    @SerializedName("wallUnsafeFlags")
    var wallUnsafeFlags: List<String> = listOf(),
    @SerializedName("showsAds")
    var showsAds: Boolean = false
  )
}
