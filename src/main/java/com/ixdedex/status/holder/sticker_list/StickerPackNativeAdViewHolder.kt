/*
 * Requests a native ad for a list slot at most once per holder. The first bind sets adLoaded and
 * hands the callback a NativeAdListener built from this holder and that bind's position. Later
 * binds send nothing, even at other positions.
 */
package com.ixdedex.status.holder.sticker_list

import com.google.android.gms.ads.nativead.NativeAd
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import com.ixdedex.status.keeper.databinding.IStickerPackNativeAdBinding
import unnamed.NativeAdListener

class StickerPackNativeAdViewHolder(
    private val binding: IStickerPackNativeAdBinding,
    private val nativeAdCallback: (Function1<NativeAd, Unit>) -> Unit
) : BaseViewHolder<StickerInfo>(binding.root) {

    private var adLoaded = false

    override fun bind(data: StickerInfo, position: Int) {
        super.bind(data, position)

        if (!adLoaded) {
            adLoaded = true
            nativeAdCallback(NativeAdListener(this, position))
        }
    }

}
