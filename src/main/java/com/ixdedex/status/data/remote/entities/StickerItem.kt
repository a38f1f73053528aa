/*
 * A sticker entry that Gson fills from JSON, that can cross a Parcel or Java serialization, and
 * that a sticker list adapter shows as a STICKER row keyed by its url. writeToParcel and Creator
 * must keep the same field order, url then flag.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.enums.StickerListViewType
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * One sticker image of a pack: its url, and whether its pack is animated.
 */
data class StickerItem(
    @field:SerializedName("url")
    var url: String = "",
    var isAnimatedStickerPack: Boolean = false,
) : Serializable, Parcelable, AdapterData.Data<StickerListViewType> {

    override val dataType: StickerListViewType
        get() = StickerListViewType.STICKER

    /**
     * Equal urls give equal ids, but two different urls can also hash to the same value.
     */
    override val identifier: Long
        get() = url.hashCode().toLong()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // The flag goes in as 1 or 0 because createFromParcel turns it back into a Boolean with
        // readInt() != 0.
        out.writeInt(if (isAnimatedStickerPack) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StickerItem> {
        override fun createFromParcel(parcel: Parcel): StickerItem =
            StickerItem(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<StickerItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerItem> = Creator()
    }
}
