/*
 * Detailed story resource mapped from JSON: a string list, resource id, author, avatar URL, title,
 * URL, numeric type and tags, with constructor defaults for absent values. It can travel by Parcel
 * or Java serialization. writeToParcel and the nested Creator must agree field for field on order
 * and kind, because Parcel data carries no names.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RockyStoryDetail(
    @SerializedName("list") val list: List<String> = emptyList(),
    @SerializedName("resource_id") val resourceID: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("author_head_photo") val avatarUrl: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("url") val resourceUrl: String = "",
    @SerializedName("type") val type: Int = 1,
    @SerializedName("tag_list") val tagList: List<String> = emptyList()
) : Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the parcel layout: a list, five strings, the int type, then the tag list.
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
            // Arguments follow writeToParcel order; each !! throws NullPointerException if a list
            // or string reads back as null.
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
