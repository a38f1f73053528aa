/*
 * Describes one status item for a list and works out where its media is on disk and what to play.
 * Local files come from name under the app's files directory. The gif path is either a gif URL or
 * the cached file with ".gif" in place of ".mp4". writeToParcel and Creator use one hand-written
 * field order, so any new field must be added to both at the same position. dataType reports ad
 * items as NATIVE_AD whatever sourceType says.
 */
package com.ixdedex.status.data.remote.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import org.apache.commons.io.FilenameUtils.removeExtension
import java.io.File
import java.io.Serializable
import java.util.UUID

/**
 * Data-class equality includes flag, and each instance that is built without a flag gets a fresh
 * random token, so otherwise identical items compare unequal.
 */
data class StatusInfo(

    val path: String = "",

    val name: String = "",

    val listImageUrl: String = "",

    val detailImageUrl: String = "",

    val type: StatusInfoType = StatusInfoType.IMAGE,

    val lastModify: Long = 0L,

    val isSaved: Boolean = false,

    var sourceType: StatusSourceType = StatusSourceType.WHATSAPP,

    private val isAdItem: Boolean = false,

    val flag: String = UUID.randomUUID().toString().replace("-", "").uppercase(),

    val title: String = "",

    val author: String = "",

    val shareCount: String = "",

    val bannerInfos: List<BannerInfo> = emptyList(),

    val tikTokStatus: TikTokStatus? = null,

    val tags: List<String> = emptyList(),

    val hotStatus: HotStatus? = null,

) : AdapterData.Data<StatusSourceType>, Parcelable, Serializable {

    /**
     * The extension is stripped from name, so "abc.mp4" gives "abc".
     */
    val id: String
        get() = removeExtension(name)

    /**
     * For name "a.mp4" this gives filesDir + "/cached/statuses/a.mp4". Existence is only checked
     * by the callers.
     */
    fun getCachePath(context: Context): String {
        return context.filesDir.absolutePath + "/cached/statuses" + "/$name"
    }

    /**
     * A non-gif item named "a.mp4" maps to the sibling ".../cached/statuses/a.gif". replace swaps
     * every ".mp4" in the file name.
     */
    fun getGifPath(context: Context): String {
        return if (listImageUrl.endsWith(".gif")) {
            listImageUrl
        } else {
            val mp4File = File(getCachePath(context))
            File(mp4File.parent, mp4File.name.replace(".mp4", ".gif")).absolutePath
        }
    }

    /**
     * The id is the hash of path, so different paths can collide.
     */
    override val identifier: Long get() {
        return path.hashCode().toLong()
    }

    // Images are played over a black placeholder video
    fun getPathToPlay(context: Context): String {
        // Images are checked first, then a local cached copy, and only then the original path.
        return if (type == StatusInfoType.IMAGE) "file:///android_asset/video_black_screen.mp4" else if (isCacheExist(
                context
            )
        ) getCachePath(context) else path
    }

    fun isCacheExist(context: Context): Boolean {
        val cachePath = getCachePath(context)
        return File(cachePath).exists()
    }

    /**
     * A gif URL counts as present without touching the disk.
     */
    fun isGifExist(context: Context): Boolean {
        val gifPath = getGifPath(context)
        return listImageUrl.endsWith(".gif") || File(gifPath).exists()
    }

    /**
     * This is the only place the private isAdItem has an effect outside the class.
     */
    override val dataType: StatusSourceType get() {
        return if (isAdItem) StatusSourceType.NATIVE_AD else sourceType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 0/1 ints and enums by name. bannerInfos is written as a count
     * followed by each element. tikTokStatus is written as a presence int and then its own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeString(listImageUrl)
        out.writeString(detailImageUrl)
        out.writeString(type.name)
        out.writeLong(lastModify)
        out.writeInt(if (isSaved) 1 else 0)
        out.writeString(sourceType.name)
        out.writeInt(if (isAdItem) 1 else 0)
        out.writeString(flag)
        out.writeString(title)
        out.writeString(author)
        out.writeString(shareCount)
        out.writeInt(bannerInfos.size)
        for (bannerInfo in bannerInfos) {
            out.writeSerializable(bannerInfo)
        }
        if (tikTokStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tikTokStatus.writeToParcel(out, flags)
        }
        out.writeStringList(tags)
        out.writeSerializable(hotStatus)

    }

    /**
     * Reads must follow writeToParcel's order exactly. An unknown enum name makes valueOf throw.
     */
    class Creator : Parcelable.Creator<StatusInfo> {
        override fun createFromParcel(parcel: Parcel): StatusInfo {
            return StatusInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                StatusInfoType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readInt() != 0,
                StatusSourceType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    // The count written before the banners sets the list size here.
                    parcel.readSerializable() as BannerInfo
                },
                if (parcel.readInt() == 0) null else TikTokStatus.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readSerializable() as HotStatus?,
            )
        }

        override fun newArray(size: Int): Array<StatusInfo?> {
            return arrayOfNulls(size)
        }
    }

    enum class StatusInfoType {
        VIDEO, IMAGE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusInfo> = Creator()
    }


}
