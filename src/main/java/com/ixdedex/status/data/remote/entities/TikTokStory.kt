/*
 * Describes one user's story for a list adapter, builds URLs from a host read from Remote Config,
 * and carries the story across components as a Parcel. Its type decides how the adapter treats it:
 * a story with TikTok data is a user, one with nothing set is an ad slot, and anything in between
 * is empty. Each nullable part is written after a 0 or 1 flag, so the Creator knows whether to
 * read it.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixdedex.status.data.local.entities.AdapterData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TikTokStory(
        @SerializedName(value = "user_id") val userID: String = "",
        @SerializedName(value = "page_id_list") val pageIDList: List<String> = listOf(),
        val tikTokData: TikTokData? = null,
        val pages: Pages? = null
) : AdapterData.Data<TikTokStory.Type>, Parcelable, Serializable {

    // A story without any data stands for a native ad slot
    override val dataType: Type
        get() = when {
            // This is checked first, so any story with TikTok data is USER whatever its other
            // fields hold, while userID "abc" with no pages and no TikTok data falls through to
            // EMPTY.
            tikTokData != null -> Type.USER
            userID == "" && pageIDList.isEmpty() && tikTokData == null && pages == null -> Type.NATIVE_AD
            else -> Type.EMPTY
        }

    override val identifier: Long get() {
        // Stories with the same userID share an identifier, and so do all ad slots.
        return userID.hashCode().toLong()
    }

    fun getStatusDataUrl(index: Int): String {
        // The host is read from Remote Config on each call, and index must lie within pageIDList
        // or the lookup throws.
        return "${FirebaseRemoteConfig.getInstance().getString("tiktok_host_url")}/node/share/video/@${userID}/${pageIDList[index]}"
    }

    fun getUserDataUrl(): String {
        return "${FirebaseRemoteConfig.getInstance().getString("tiktok_host_url")}/node/share/user/@${userID}"
    }

    enum class Type {
        NATIVE_AD, USER, EMPTY
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(userID)
        writeStringList(pageIDList)
        if (tikTokData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            tikTokData.writeToParcel(out, flags)
        }
        if (pages == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pages.writeToParcel(out, flags)
        }
    }

    data class Pages(
            val position: Int,
            val statusInfos: List<StatusInfo> = listOf()
    ) : Parcelable, Serializable {

        /**
         * position must lie within statusInfos, otherwise this throws IndexOutOfBoundsException.
         */
        fun getCurrentPage(): StatusInfo {
            return statusInfos[position]
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            // The position goes before the count and the items, which is the order Pages.Creator
            // reads them in.
            writeInt(position)
            writeInt(statusInfos.size)
            statusInfos.forEach {
                it.writeToParcel(out, flags)
            }
        }

        class Creator : Parcelable.Creator<Pages> {
            override fun createFromParcel(parcel: Parcel): Pages = parcel.run {
                val position = readInt()
                val count = readInt()
                val statusInfos = (0 until count).map { StatusInfo.CREATOR.createFromParcel(this) }
                Pages(position, statusInfos)
            }

            override fun newArray(size: Int): Array<Pages?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pages> = Creator()
        }
    }

    class Creator : Parcelable.Creator<TikTokStory> {
        override fun createFromParcel(parcel: Parcel): TikTokStory {
            return parcel.run {
                // The !! calls throw if the Parcel holds null here, and writeToParcel always
                // writes a non-null userID and list.
                val userId = readString()!!
                val pageIDList = createStringArrayList()!!
                val tikTokData =
                        if (readInt() == 0) null else TikTokData.CREATOR.createFromParcel(parcel)
                val pages =
                        if (readInt() == 0) null else Pages.CREATOR.createFromParcel(parcel)
                TikTokStory(userId, pageIDList, tikTokData, pages)
            }
        }

        override fun newArray(size: Int): Array<TikTokStory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TikTokStory> = Creator()
    }
}
