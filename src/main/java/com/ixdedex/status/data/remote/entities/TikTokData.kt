/*
 * Models a JSON response as a tree of immutable data classes rooted at TikTokData, parsed by Gson
 * through the @SerializedName keys. SeoProps holds MetaParams, ItemInfo holds ItemStruct, and
 * ItemStruct holds Video, Author, Music, Stats and AuthorStats. Every class in the tree implements
 * both Parcelable and Serializable, so a whole response can travel through an Android Parcel or
 * through Java serialization. Parceling produces one flat stream: each parent calls its children's
 * writeToParcel in place, and each CREATOR reads the same fields back in the same order and passes
 * them by position into the constructor. In every class, the write order, the read order and the
 * constructor parameter order must stay in step, or later fields get read from the wrong bytes.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Root of the tree. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor. Gson can use that constructor, which leaves any key missing from the JSON at its
 * default ("" , 0, false or an empty child) instead of null. The backslash in "\$language" keeps
 * Kotlin from reading $language as a string template, so the JSON key matched is literally
 * "$language".
 */
data class TikTokData(
    @SerializedName("seoProps")
    val seoProps: SeoProps = SeoProps(),
    @SerializedName("\$language")
    val language: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("statusMsg")
    val statusMsg: String = "",
    @SerializedName("itemInfo")
    val itemInfo: ItemInfo = ItemInfo()
) : Parcelable, Serializable {

    /**
     * Nested objects are written inline by calling their writeToParcel directly, not through
     * writeParcelable. No class name or null marker goes into the parcel, so createFromParcel must
     * call the matching CREATORs at exactly the same points.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // SeoProps leads the stream: one string, one int, then the six strings of MetaParams.
        seoProps.writeToParcel(parcel, flags)
        // language and statusMsg are both strings with statusCode between them; the reader depends
        // on this string-int-string order.
        parcel.writeString(language)
        parcel.writeInt(statusCode)
        parcel.writeString(statusMsg)
        // ItemInfo comes last and carries the whole ItemStruct subtree, which makes up most of the
        // stream.
        itemInfo.writeToParcel(parcel, flags)
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values; every nested
     * class returns the same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds the object through a static field named CREATOR. Naming the companion
     * object CREATOR makes Kotlin emit that static field on the class, and every nested class uses
     * the same pattern.
     */
    companion object CREATOR : Parcelable.Creator<TikTokData> {
        override fun createFromParcel(parcel: Parcel): TikTokData {
            // Kotlin evaluates arguments left to right, so the reads happen in the order
            // writeToParcel wrote them. Each !! turns a null string read into a
            // NullPointerException rather than putting null into a non-null field.
            return TikTokData(
                SeoProps.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ItemInfo.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns a typed array of the requested size with every slot null, for reading arrays of
         * this type from a parcel.
         */
        override fun newArray(size: Int): Array<TikTokData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Search-page metadata from the "seoProps" key. Its parcel form is a string, an int, then the
     * nested MetaParams.
     */
    data class SeoProps(
        @SerializedName("pageId")
        val pageId: String = "",
        @SerializedName("pageType")
        val pageType: Int = 0,
        @SerializedName("metaParams")
        val metaParams: MetaParams = MetaParams()
    ) : Parcelable, Serializable {

        /**
         * TikTokData calls this first, so pageId is the first value in the whole stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pageId)
            parcel.writeInt(pageType)
            // MetaParams is appended directly after pageType with no marker, so the reader must
            // call MetaParams.CREATOR right after readInt().
            metaParams.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SeoProps> {
            override fun createFromParcel(parcel: Parcel): SeoProps {
                // Mirrors the writer: string, int, then the six MetaParams strings.
                return SeoProps(
                    parcel.readString()!!,
                    parcel.readInt(),
                    MetaParams.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SeoProps?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Six page-level text fields, all strings.
     */
    data class MetaParams(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("keywords")
        val keywords: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("canonicalHref")
        val canonicalHref: String = "",
        @SerializedName("robotsContent")
        val robotsContent: String = "",
        @SerializedName("applicableDevice")
        val applicableDevice: String = ""
    ) : Parcelable, Serializable {

        /**
         * All six fields are strings, so only their position tells them apart in the parcel.
         * Swapping two writes would not fail; it would silently swap the values, for example title
         * and keywords, on read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(keywords)
            parcel.writeString(description)
            parcel.writeString(canonicalHref)
            parcel.writeString(robotsContent)
            parcel.writeString(applicableDevice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MetaParams> {
            override fun createFromParcel(parcel: Parcel): MetaParams {
                // The six reads match the six writes one to one, with no length or field tags to
                // catch a shift.
                return MetaParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MetaParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Exists only to match the JSON nesting "itemInfo" then "itemStruct"; it writes nothing of its
     * own.
     */
    data class ItemInfo(
        @SerializedName("itemStruct")
        val itemStruct: ItemStruct = ItemStruct()
    ) : Parcelable, Serializable {

        /**
         * The parcel layout of ItemInfo is therefore exactly the layout of ItemStruct.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            itemStruct.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemInfo> {
            override fun createFromParcel(parcel: Parcel): ItemInfo {
                // Reads no header of its own before handing the parcel to ItemStruct.CREATOR,
                // matching the writer.
                return ItemInfo(ItemStruct.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The main record for one item, with 28 constructor parameters: scalars, flags, and the nested
     * Video, Author, Music, Stats and AuthorStats objects. Booleans and ints sit next to each
     * other in the parcel, so a flag and an int field at the same position cannot be told apart.
     */
    data class ItemStruct(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("desc")
        val desc: String = "",
        @SerializedName("createTime")
        val createTime: Int = 0,
        @SerializedName("scheduleTime")
        val scheduleTime: Int = 0,
        @SerializedName("video")
        val video: Video = Video(),
        @SerializedName("author")
        val author: Author = Author(),
        @SerializedName("music")
        val music: Music = Music(),
        @SerializedName("stats")
        val stats: Stats = Stats(),
        @SerializedName("isActivityItem")
        val isActivityItem: Boolean = false,
        @SerializedName("originalItem")
        val originalItem: Boolean = false,
        @SerializedName("officalItem")
        val officalItem: Boolean = false,
        @SerializedName("secret")
        val secret: Boolean = false,
        @SerializedName("forFriend")
        val forFriend: Boolean = false,
        @SerializedName("digged")
        val digged: Boolean = false,
        @SerializedName("itemCommentStatus")
        val itemCommentStatus: Int = 0,
        @SerializedName("showNotPass")
        val showNotPass: Boolean = false,
        @SerializedName("vl1")
        val vl1: Boolean = false,
        @SerializedName("takeDown")
        val takeDown: Int = 0,
        @SerializedName("itemMute")
        val itemMute: Boolean = false,
        @SerializedName("authorStats")
        val authorStats: AuthorStats = AuthorStats(),
        @SerializedName("privateItem")
        val privateItem: Boolean = false,
        @SerializedName("duetEnabled")
        val duetEnabled: Boolean = false,
        @SerializedName("stitchEnabled")
        val stitchEnabled: Boolean = false,
        @SerializedName("isAd")
        val isAd: Boolean = false,
        @SerializedName("shareEnabled")
        val shareEnabled: Boolean = false,
        @SerializedName("duetDisplay")
        val duetDisplay: Int = 0,
        @SerializedName("stitchDisplay")
        val stitchDisplay: Int = 0,
        @SerializedName("indexEnabled")
        val indexEnabled: Boolean = false
    ) : Parcelable, Serializable {

        // Parcel has no boolean written here, so each flag goes out as the int 1 or 0. The reader
        // turns it back with != 0, so any nonzero value reads as true.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(desc)
            parcel.writeInt(createTime)
            parcel.writeInt(scheduleTime)
            // Four nested objects are written inline, one after another, between the leading
            // scalars and the flags. Their full contents (19, 21, 11 and 4 values) come before
            // isActivityItem.
            video.writeToParcel(parcel, flags)
            author.writeToParcel(parcel, flags)
            music.writeToParcel(parcel, flags)
            stats.writeToParcel(parcel, flags)
            // Six flags in a row: isActivityItem through digged. The reader needs six readInt() !=
            // 0 calls at this point.
            parcel.writeInt(if (isActivityItem) 1 else 0)
            parcel.writeInt(if (originalItem) 1 else 0)
            parcel.writeInt(if (officalItem) 1 else 0)
            parcel.writeInt(if (secret) 1 else 0)
            parcel.writeInt(if (forFriend) 1 else 0)
            parcel.writeInt(if (digged) 1 else 0)
            // itemCommentStatus is a plain int, not a flag, so it is written without conversion
            // and read with a bare readInt().
            parcel.writeInt(itemCommentStatus)
            parcel.writeInt(if (showNotPass) 1 else 0)
            parcel.writeInt(if (vl1) 1 else 0)
            // takeDown is also a plain int between two flags; turning it into a boolean on either
            // side would lose its value.
            parcel.writeInt(takeDown)
            parcel.writeInt(if (itemMute) 1 else 0)
            // AuthorStats (six ints) is written inline between itemMute and privateItem, not at
            // the end of the record.
            authorStats.writeToParcel(parcel, flags)
            parcel.writeInt(if (privateItem) 1 else 0)
            parcel.writeInt(if (duetEnabled) 1 else 0)
            parcel.writeInt(if (stitchEnabled) 1 else 0)
            parcel.writeInt(if (isAd) 1 else 0)
            parcel.writeInt(if (shareEnabled) 1 else 0)
            // duetDisplay and stitchDisplay are ints written before the last flag, indexEnabled.
            parcel.writeInt(duetDisplay)
            parcel.writeInt(stitchDisplay)
            parcel.writeInt(if (indexEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ItemStruct> {
            /**
             * Example: for isActivityItem=true and originalItem=false, the stream after Stats'
             * four ints holds 1 then 0. The reads 1 != 0 and 0 != 0 give true and false again.
             */
            override fun createFromParcel(parcel: Parcel): ItemStruct {
                // Arguments are passed by position, so each read fills the parameter at the same
                // index. Adding a field means adding a write, a read and a parameter at the same
                // place in all three lists.
                return ItemStruct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    Video.CREATOR.createFromParcel(parcel),
                    Author.CREATOR.createFromParcel(parcel),
                    Music.CREATOR.createFromParcel(parcel),
                    Stats.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    AuthorStats.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ItemStruct?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Media details for the item: dimensions, duration and bitrate as ints, the rest as strings,
     * plus one list.
     */
    data class Video(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("ratio")
        val ratio: String = "",
        @SerializedName("cover")
        val cover: String = "",
        @SerializedName("originCover")
        val originCover: String = "",
        @SerializedName("dynamicCover")
        val dynamicCover: String = "",
        @SerializedName("playAddr")
        val playAddr: String = "",
        @SerializedName("downloadAddr")
        val downloadAddr: String = "",
        @SerializedName("shareCover")
        val shareCover: List<String> = listOf(),
        @SerializedName("reflowCover")
        val reflowCover: String = "",
        @SerializedName("bitrate")
        val bitrate: Int = 0,
        @SerializedName("encodedType")
        val encodedType: String = "",
        @SerializedName("format")
        val format: String = "",
        @SerializedName("videoQuality")
        val videoQuality: String = "",
        @SerializedName("encodeUserTag")
        val encodeUserTag: String = "",
        @SerializedName("codecType")
        val codecType: String = "",
        @SerializedName("definition")
        val definition: String = ""
    ) : Parcelable, Serializable {

        /**
         * id comes first, then height, width and duration as three ints, then six strings, before
         * the list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(height)
            parcel.writeInt(width)
            parcel.writeInt(duration)
            parcel.writeString(ratio)
            parcel.writeString(cover)
            parcel.writeString(originCover)
            parcel.writeString(dynamicCover)
            parcel.writeString(playAddr)
            parcel.writeString(downloadAddr)
            // writeStringList stores the element count followed by each string.
            // createStringArrayList at the same position reads that count back and rebuilds an
            // ArrayList; the !! rejects a list that was written as null.
            parcel.writeStringList(shareCover)
            parcel.writeString(reflowCover)
            // bitrate is the only int after the list, followed by six more strings up to
            // definition.
            parcel.writeInt(bitrate)
            parcel.writeString(encodedType)
            parcel.writeString(format)
            parcel.writeString(videoQuality)
            parcel.writeString(encodeUserTag)
            parcel.writeString(codecType)
            parcel.writeString(definition)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Reads follow the writer: string, three ints, six strings, list, string, int, six
                // strings.
                return Video(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creator account details from the "author" key: 21 fields mixing strings, ints and flags.
     */
    data class Author(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("shortId")
        val shortId: String = "",
        @SerializedName("uniqueId")
        val uniqueId: String = "",
        @SerializedName("nickname")
        val nickname: String = "",
        @SerializedName("avatarLarger")
        val avatarLarger: String = "",
        @SerializedName("avatarMedium")
        val avatarMedium: String = "",
        @SerializedName("avatarThumb")
        val avatarThumb: String = "",
        @SerializedName("signature")
        val signature: String = "",
        @SerializedName("createTime")
        val createTime: Int = 0,
        @SerializedName("verified")
        val verified: Boolean = false,
        @SerializedName("secUid")
        val secUid: String = "",
        @SerializedName("ftc")
        val ftc: Boolean = false,
        @SerializedName("relation")
        val relation: Int = 0,
        @SerializedName("openFavorite")
        val openFavorite: Boolean = false,
        @SerializedName("commentSetting")
        val commentSetting: Int = 0,
        @SerializedName("duetSetting")
        val duetSetting: Int = 0,
        @SerializedName("stitchSetting")
        val stitchSetting: Int = 0,
        @SerializedName("privateAccount")
        val privateAccount: Boolean = false,
        @SerializedName("secret")
        val secret: Boolean = false,
        @SerializedName("isADVirtual")
        val isADVirtual: Boolean = false,
        @SerializedName("roomId")
        val roomId: String = ""
    ) : Parcelable, Serializable {

        // Eight strings come first, from id to signature, before the first int.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(shortId)
            parcel.writeString(uniqueId)
            parcel.writeString(nickname)
            parcel.writeString(avatarLarger)
            parcel.writeString(avatarMedium)
            parcel.writeString(avatarThumb)
            parcel.writeString(signature)
            // createTime (int) and verified (flag) sit between the leading strings and secUid,
            // which is a string again.
            parcel.writeInt(createTime)
            parcel.writeInt(if (verified) 1 else 0)
            parcel.writeString(secUid)
            // From ftc through isADVirtual the fields alternate between flags and plain ints.
            // relation, commentSetting, duetSetting and stitchSetting stay ints; the others are
            // written as 1 or 0.
            parcel.writeInt(if (ftc) 1 else 0)
            parcel.writeInt(relation)
            parcel.writeInt(if (openFavorite) 1 else 0)
            parcel.writeInt(commentSetting)
            parcel.writeInt(duetSetting)
            parcel.writeInt(stitchSetting)
            parcel.writeInt(if (privateAccount) 1 else 0)
            parcel.writeInt(if (secret) 1 else 0)
            parcel.writeInt(if (isADVirtual) 1 else 0)
            // roomId is the only string after secUid and closes the record.
            parcel.writeString(roomId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel): Author {
                // The reader must use != 0 exactly where the writer converted a flag, and a bare
                // readInt() where it wrote a plain int.
                return Author(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sound attached to the item: seven strings, a flag, two ints and an album string.
     */
    data class Music(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("playUrl")
        val playUrl: String = "",
        @SerializedName("coverLarge")
        val coverLarge: String = "",
        @SerializedName("coverMedium")
        val coverMedium: String = "",
        @SerializedName("coverThumb")
        val coverThumb: String = "",
        @SerializedName("authorName")
        val authorName: String = "",
        @SerializedName("original")
        val original: Boolean = false,
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("album")
        val album: String = "",
        @SerializedName("scheduleSearchTime")
        val scheduleSearchTime: Int = 0
    ) : Parcelable, Serializable {

        /**
         * Seven strings come first, from id to authorName.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(playUrl)
            parcel.writeString(coverLarge)
            parcel.writeString(coverMedium)
            parcel.writeString(coverThumb)
            parcel.writeString(authorName)
            // original is the only flag here. It sits between authorName and duration and is
            // written as 1 or 0.
            parcel.writeInt(if (original) 1 else 0)
            parcel.writeInt(duration)
            // album is a string between the two ints duration and scheduleSearchTime.
            parcel.writeString(album)
            parcel.writeInt(scheduleSearchTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Music> {
            override fun createFromParcel(parcel: Parcel): Music {
                // Mirrors the writer: seven strings, a flag, an int, a string, an int.
                return Music(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Music?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Per-item counters from "stats", all Int, so each JSON value has to fit in 32 bits.
     */
    data class Stats(
        @SerializedName("diggCount")
        val diggCount: Int = 0,
        @SerializedName("shareCount")
        val shareCount: Int = 0,
        @SerializedName("commentCount")
        val commentCount: Int = 0,
        @SerializedName("playCount")
        val playCount: Int = 0
    ) : Parcelable, Serializable {

        /**
         * Example: diggCount 5, shareCount 2, commentCount 1 and playCount 40 are written as 5, 2,
         * 1, 40. Because all four are the same type, a reordered read would silently swap counts
         * rather than fail.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(diggCount)
            parcel.writeInt(shareCount)
            parcel.writeInt(commentCount)
            parcel.writeInt(playCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Stats> {
            override fun createFromParcel(parcel: Parcel): Stats {
                // The four reads go in the same order as the four writes.
                return Stats(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Stats?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Author-level counters from "authorStats". heart and heartCount are separate fields, each
     * filled from its own key.
     */
    data class AuthorStats(
        @SerializedName("followerCount")
        val followerCount: Int = 0,
        @SerializedName("followingCount")
        val followingCount: Int = 0,
        @SerializedName("heart")
        val heart: Int = 0,
        @SerializedName("heartCount")
        val heartCount: Int = 0,
        @SerializedName("videoCount")
        val videoCount: Int = 0,
        @SerializedName("diggCount")
        val diggCount: Int = 0
    ) : Parcelable, Serializable {

        /**
         * Six ints in constructor order, placed in the ItemStruct stream between itemMute and
         * privateItem.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(followerCount)
            parcel.writeInt(followingCount)
            parcel.writeInt(heart)
            parcel.writeInt(heartCount)
            parcel.writeInt(videoCount)
            parcel.writeInt(diggCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AuthorStats> {
            override fun createFromParcel(parcel: Parcel): AuthorStats {
                // Reads the six ints back in writing order. There are no tags, so the order alone
                // maps each value to its field.
                return AuthorStats(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AuthorStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
