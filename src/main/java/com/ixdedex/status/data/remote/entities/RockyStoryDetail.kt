package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName as lx2

/**
 * type defaults to 1, not 0, when the argument is omitted.
 */
data class RockyStoryDetail(
    @lx2("list") val list: List<String> = emptyList(),
    @lx2("resource_id") val resourceID: String = "",
    @lx2("author") val author: String = "",
    @lx2("author_head_photo") val avatarUrl: String = "",
    @lx2("title") val title: String = "",
    @lx2("url") val resourceUrl: String = "",
    @lx2("type") val type: Int = 1,
    @lx2("tag_list") val tagList: List<String> = emptyList()
) : Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is list, resourceID, author, avatarUrl, title, resourceUrl, type, tagList;
     * Creator must read in exactly this order or fields shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(this.list)
        out.writeString(this.resourceID)
        out.writeString(this.author)
        out.writeString(this.avatarUrl)
        out.writeString(this.title)
        out.writeString(this.resourceUrl)
        out.writeInt(this.type)
        out.writeStringList(this.tagList)
    }

    class Creator : Parcelable.Creator<RockyStoryDetail> {
        override fun createFromParcel(parcel: Parcel): RockyStoryDetail {
            // Arguments follow constructor order, which matches the write order; any null read
            // throws rather than using defaults.
            return RockyStoryDetail(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<RockyStoryDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RockyStoryDetail> = Creator()
    }
}
