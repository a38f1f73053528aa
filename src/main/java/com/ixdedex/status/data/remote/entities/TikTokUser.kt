/*
 * These classes model a user profile response that Gson reads from JSON, nested as TikTokUser
 * holding SeoProps (with MetaParams) and UserInfo (with User and Stats). Each class is both
 * Serializable and Parcelable. writeToParcel writes the scalar fields in declaration order and
 * lets each nested object write its own fields inline at its place in the sequence. Each CREATOR
 * reads the values back in the same order, so every writer and its reader must change together or
 * every later field comes back shifted.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and fields whose keys are missing from the JSON keep these defaults. The JSON key for language
 * is the literal "$language", escaped here because of Kotlin string templates.
 */
data class TikTokUser(
    @SerializedName("seoProps")
    var seoProps: SeoProps = SeoProps(),
    @SerializedName("\$language")
    var language: String = "",
    @SerializedName("statusCode")
    var statusCode: Int = 0,
    @SerializedName("statusMsg")
    var statusMsg: String = "",
    @SerializedName("userInfo")
    var userInfo: UserInfo = UserInfo()
) : Parcelable, Serializable {

    /**
     * Zero means that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0
    /**
     * Nested objects are written inline rather than through writeParcelable, so the parcel holds
     * no class name or null marker for them. createFromParcel must call the matching nested
     * CREATOR at exactly the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        seoProps.writeToParcel(out, flags)
        out.writeString(language)
        out.writeInt(statusCode)
        out.writeString(statusMsg)
        userInfo.writeToParcel(out, flags)
    }

    /**
     * A companion object named CREATOR shows up as the static CREATOR field that the Android
     * Parcelable machinery looks for.
     */
    companion object CREATOR : Parcelable.Creator<TikTokUser> {
        /**
         * Arguments are positional and read in writer order. The !! turns any null string read
         * from the parcel into a NullPointerException.
         */
        override fun createFromParcel(`in`: Parcel) = TikTokUser(
            SeoProps.CREATOR.createFromParcel(`in`),
            `in`.readString()!!,
            `in`.readInt(),
            `in`.readString()!!,
            UserInfo.CREATOR.createFromParcel(`in`),
        )

        override fun newArray(size: Int): Array<TikTokUser?> = arrayOfNulls(size)
    }


    /**
     * This holds page metadata. Its parcel layout is pageId, pageType, and then the six MetaParams
     * strings.
     */
    data class SeoProps(
        @SerializedName("pageId")
        var pageId: String = "",
        @SerializedName("pageType")
        var pageType: Int = 0,
        @SerializedName("metaParams")
        var metaParams: MetaParams = MetaParams()
    ) : Parcelable, Serializable {
        override fun describeContents(): Int = 0
        /**
         * If a field is inserted here, the reader must insert its read at the same index.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(pageId)
            out.writeInt(pageType)
            metaParams.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<SeoProps> {
            override fun createFromParcel(`in`: Parcel) = SeoProps(
                `in`.readString()!!,
                `in`.readInt(),
                MetaParams.CREATOR.createFromParcel(`in`),
            )

            override fun newArray(size: Int): Array<SeoProps?> = arrayOfNulls(size)
        }
    }

    /**
     * This pairs the profile with its counters. Its parcel layout is all User fields followed by
     * all Stats fields.
     */
    data class UserInfo(
        @SerializedName("user")
        var user: User = User(),
        @SerializedName("stats")
        var stats: Stats = Stats()
    ) : Parcelable, Serializable {

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            user.writeToParcel(out, flags)
            stats.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(`in`: Parcel) = UserInfo(
                User.CREATOR.createFromParcel(`in`),
                Stats.CREATOR.createFromParcel(`in`),
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * All six fields are strings, so a reordering on only one side still type-checks but silently
     * swaps values, for example title landing in keywords.
     */
    data class MetaParams(
        @SerializedName("title")
        var title: String = "",
        @SerializedName("keywords")
        var keywords: String = "",
        @SerializedName("description")
        var description: String = "",
        @SerializedName("canonicalHref")
        var canonicalHref: String = "",
        @SerializedName("robotsContent")
        var robotsContent: String = "",
        @SerializedName("applicableDevice")
        var applicableDevice: String = ""
    ) : Parcelable, Serializable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(keywords)
            out.writeString(description)
            out.writeString(canonicalHref)
            out.writeString(robotsContent)
            out.writeString(applicableDevice)
        }

        companion object CREATOR : Parcelable.Creator<MetaParams> {
            override fun createFromParcel(`in`: Parcel) = MetaParams(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )

            override fun newArray(size: Int): Array<MetaParams?> = arrayOfNulls(size)
        }

    }

    /**
     * These are the profile fields. The parcel layout mixes strings, Ints and Booleans in
     * declaration order, 21 values in total.
     */
    data class User(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("shortId")
        var shortId: String = "",
        @SerializedName("uniqueId")
        var uniqueId: String = "",
        @SerializedName("nickname")
        var nickname: String = "",
        @SerializedName("avatarLarger")
        var avatarLarger: String = "",
        @SerializedName("avatarMedium")
        var avatarMedium: String = "",
        @SerializedName("avatarThumb")
        var avatarThumb: String = "",
        @SerializedName("signature")
        var signature: String = "",
        @SerializedName("createTime")
        var createTime: Int = 0,
        @SerializedName("verified")
        var verified: Boolean = false,
        @SerializedName("secUid")
        var secUid: String = "",
        @SerializedName("ftc")
        var ftc: Boolean = false,
        @SerializedName("relation")
        var relation: Int = 0,
        @SerializedName("openFavorite")
        var openFavorite: Boolean = false,
        @SerializedName("commentSetting")
        var commentSetting: Int = 0,
        @SerializedName("duetSetting")
        var duetSetting: Int = 0,
        @SerializedName("stitchSetting")
        var stitchSetting: Int = 0,
        @SerializedName("privateAccount")
        var privateAccount: Boolean = false,
        @SerializedName("secret")
        var secret: Boolean = false,
        @SerializedName("isADVirtual")
        var isADVirtual: Boolean = false,
        @SerializedName("roomId")
        var roomId: String = "",
    ) : Parcelable, Serializable {

        override fun describeContents(): Int = 0
        // Booleans are stored as an Int of 1 or 0, and the reader treats any non-zero value as
        // true. For example, verified = true writes 1, and reading gives 1 != 0, which is true.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(shortId)
            out.writeString(uniqueId)
            out.writeString(nickname)
            out.writeString(avatarLarger)
            out.writeString(avatarMedium)
            out.writeString(avatarThumb)
            out.writeString(signature)
            out.writeInt(createTime)
            out.writeInt(if (verified) 1 else 0)
            out.writeString(secUid)
            out.writeInt(if (ftc) 1 else 0)
            out.writeInt(relation)
            out.writeInt(if (openFavorite) 1 else 0)
            out.writeInt(commentSetting)
            out.writeInt(duetSetting)
            out.writeInt(stitchSetting)
            out.writeInt(if (privateAccount) 1 else 0)
            out.writeInt(if (secret) 1 else 0)
            out.writeInt(if (isADVirtual) 1 else 0)
            out.writeString(roomId)
        }

        companion object CREATOR : Parcelable.Creator<User> {
            /**
             * The reads run as eight strings (id to signature), then createTime, verified, secUid,
             * ftc, relation, openFavorite, the three settings Ints, the three Booleans, and
             * finally roomId. Because several neighbouring fields share the type Int, a misplaced
             * read still compiles but assigns the wrong values.
             */
            override fun createFromParcel(`in`: Parcel) = User(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString()!!,
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

    /**
     * These counters are Int, so they cannot hold values above 2,147,483,647. The JSON supplies
     * heart and heartCount as separate keys, and both are kept.
     */
    data class Stats(
        @SerializedName("followerCount")
        var followerCount: Int = 0,
        @SerializedName("followingCount")
        var followingCount: Int = 0,
        @SerializedName("heart")
        var heart: Int = 0,
        @SerializedName("heartCount")
        var heartCount: Int = 0,
        @SerializedName("videoCount")
        var videoCount: Int = 0,
        @SerializedName("diggCount")
        var diggCount: Int = 0
    ) : Parcelable, Serializable {

        override fun describeContents() = 0
        /**
         * Six Ints are written in declaration order, which makes a fixed 24 bytes of data.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(followerCount)
            out.writeInt(followingCount)
            out.writeInt(heart)
            out.writeInt(heartCount)
            out.writeInt(videoCount)
            out.writeInt(diggCount)
        }

        companion object CREATOR : Parcelable.Creator<Stats> {
            /**
             * The reads map back positionally. The first readInt becomes followerCount and the
             * sixth becomes diggCount.
             */
            override fun createFromParcel(`in`: Parcel) = Stats(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt()
            )

            override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
        }

    }
}
