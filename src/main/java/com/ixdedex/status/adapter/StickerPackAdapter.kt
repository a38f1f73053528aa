/*
 * Builds the list item views for a sticker pack screen, choosing a view holder by
 * StickerListViewType. Each holder gets its own inflated binding plus the matching callback from
 * the constructor: sticker taps, a native ad request, a banner ad config lookup or a banner click.
 * dataTypes exposes the enum constants from an array read once when the adapter is created.
 */
package com.ixdedex.status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAd
import com.ixdedex.status.data.remote.entities.AdConfig
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.data.remote.entities.enums.StickerListViewType
import com.ixdedex.status.holder.sticker_list.StickerBannerViewHolder
import com.ixdedex.status.holder.sticker_list.StickerPackBannerAdViewHolder
import com.ixdedex.status.holder.sticker_list.StickerPackNativeAdViewHolder
import com.ixdedex.status.holder.sticker_list.StickerPackViewHolder
import unnamed.BannerLayoutBinding
import com.ixdedex.status.keeper.databinding.IStickerPackBannerAdBinding
import com.ixdedex.status.keeper.databinding.IStickerPackBinding
import com.ixdedex.status.keeper.databinding.IStickerPackNativeAdBinding
import com.ixdedex.status.ui.base.BaseViewHolder

class StickerPackAdapter(
    lifecycleOwner: LifecycleOwner,
    private val stickerClickListener: (StickerInfo?) -> Unit,
    private val nativeAdListener: (adLoadedProvider: (NativeAd) -> Unit) -> Unit,
    private val bannerClickListener: ((featuredUrl: String) -> Unit),
    private val adConfigProvider:(type:String)->AdConfig?
) :
    BaseListAdapter<StickerInfo, StickerListViewType>(lifecycleOwner) {
    /**
     * Enum values() returns a new array on every call, so it is read once here and reused by
     * dataTypes.
     */
    private val viewTypes: Array<StickerListViewType> =
        StickerListViewType.values()

    /**
     * Each branch inflates with attachToParent false, so the view gets the parent's layout params
     * but the list attaches it. Any type other than these four yields null rather than a holder.
     */
    override fun createViewHolder(group: ViewGroup, type: StickerListViewType): BaseViewHolder<StickerInfo>? {
        return when (type) {
            StickerListViewType.STICKER -> StickerPackViewHolder(
                IStickerPackBinding.inflate(
                    LayoutInflater.from(
                        group.context
                    ),
                    group,
                    false
                ), stickerClickListener
            )

            // The holder passes its own (NativeAd) -> Unit callback to nativeAdListener, which
            // calls it back once an ad is available.
            StickerListViewType.NATIVE_AD -> StickerPackNativeAdViewHolder(
                IStickerPackNativeAdBinding.inflate(LayoutInflater.from(
                    group.context
                ), group, false),
                nativeAdListener
            )

            // adConfigProvider maps a type string to an AdConfig and may return null.
            StickerListViewType.BANNER_AD -> StickerPackBannerAdViewHolder(
                IStickerPackBannerAdBinding.inflate(LayoutInflater.from(
                    group.context
                ), group,false),
                adConfigProvider
            )

            // This is the only holder that is also given the lifecycle owner.
            StickerListViewType.BANNER -> StickerBannerViewHolder(
                BannerLayoutBinding.inflate(
                    LayoutInflater.from(
                        group.context
                    ), group, false
                ), lifecycleOwner, bannerClickListener
            )

            else -> null
        }
    }

    override val dataTypes: Array<StickerListViewType>
        get() = viewTypes
}
