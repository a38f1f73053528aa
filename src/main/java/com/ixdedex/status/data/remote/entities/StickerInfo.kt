/*
 * Carries one sticker pack through a list adapter, adding save, selection, ad and banner flags to
 * the pack data and choosing the row kind from those flags. It is passed between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator reads them back in
 * that same order, so the two must always change together. The flag default gives each new
 * instance a random 32-character uppercase hex string.
 */
package com.ixdedex.status.data.remote.entities

import android.os.Parcel
import android.os.Parcelable
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.enums.StickerListViewType
import java.util.UUID

data class StickerInfo(
    val id: String = "",
    val name: String = "",
    val author: String = "",
    val trayUrl: String = "",
    val trayName: String = "",
    val animated: Boolean = true,
    val images: List<StickerItem> = arrayListOf(),
    var isSaved: Boolean = false,
    override var isEnable: Boolean = true,
    override var isSelected: Boolean = false,
    var isAdMob: Boolean = false,
    var isBannerAdUsed: Boolean = false,
    val flag: String = UUID.randomUUID().toString().replace("-", "").uppercase(),
    val isBanner: Boolean = false,
    val bannerInfos: List<BannerInfo> = emptyList(),
) : AdapterData.Data<StickerListViewType>, Selectable, Parcelable {
    /**
     * Derived from the id's hash, so two instances with the same id share an identifier, and
     * different ids can collide.
     */
    override val identifier: Long
        get() = id.hashCode().toLong()

    /**
     * isBanner is checked first, so it yields BANNER even when isAdMob is also true. Only when
     * neither flag is set is the row a STICKER.
     */
    override val dataType: StickerListViewType
        get() = if (isBanner) {
            StickerListViewType.BANNER
        } else if (isAdMob) {
            // Among ad rows, isBannerAdUsed picks a banner ad slot over a native ad.
            if (isBannerAdUsed) StickerListViewType.BANNER_AD else StickerListViewType.NATIVE_AD
        } else {
            StickerListViewType.STICKER
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(author)
        out.writeString(trayUrl)
        out.writeString(trayName)
        out.writeInt(if (animated) 1 else 0)
        // The count goes before the items so the reader knows how many StickerItem entries follow.
        out.writeInt(images.size)
        images.forEach { item -> item.writeToParcel(out, flags) }
        out.writeInt(if (isSaved) 1 else 0)
        out.writeInt(if (isEnable) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isAdMob) 1 else 0)
        out.writeInt(if (isBannerAdUsed) 1 else 0)
        out.writeString(flag)
        out.writeInt(if (isBanner) 1 else 0)
        out.writeInt(bannerInfos.size)
        // Each BannerInfo is written with Java serialization, which requires it to be
        // Serializable.
        bannerInfos.forEach( action = {
            out.writeSerializable(it)
        })

    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StickerInfo> {
        /**
         * Arguments are positional and read in write order. For example, the first readInt after
         * the five strings is animated, and the next one is the image count.
         */
        override fun createFromParcel(parcel: Parcel): StickerInfo = StickerInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            MutableList(parcel.readInt()) {
                StickerItem.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            MutableList(parcel.readInt()) {
                parcel.readSerializable() as BannerInfo
            }
        )

        override fun newArray(size: Int): Array<StickerInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up by name.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<StickerInfo> = Creator()
    }
}
