package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.annotations.SerializedName

/** One TikTok video of a user, as the Rocky API lists it and as a story page names it. */
data class TikTokStatus(
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("page_id") val id: String = "",
    @SerializedName("author") val author: String = ""
) : Parcelable {

    /** The page that holds this video's data. */
    val tikTokDataUrl: String
        get() = "${FirebaseRemoteConfig.getInstance().getString("tiktok_host_url")}/node/share/video/@${userId}/${id}"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(id)
        out.writeString(author)
    }

    class Creator : Parcelable.Creator<TikTokStatus> {
        override fun createFromParcel(parcel: Parcel): TikTokStatus =
            TikTokStatus(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<TikTokStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
