/*
 * Shows the list's banner row as an auto-looping carousel. The init block sets it to advance every
 * 5000 ms and ties it to the given lifecycle owner once. Each bind then gives it a fresh adapter
 * over the item's bannerInfos, passing the URL callback through.
 */
package com.ixdedex.status.holder.sticker_list

import androidx.lifecycle.LifecycleOwner
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import com.youth.banner.indicator.CircleIndicator
import unnamed.BannerLayoutBinding
import unnamed.StickerBannerAdapter

class StickerBannerViewHolder(
    private val binding: BannerLayoutBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val openUrlCallback: (String) -> Unit
) : BaseViewHolder<StickerInfo>(binding.root) {

    init {
        binding.banner.run {
            setLoopTime(5000)
            isAutoLoop(true)
            addBannerLifecycleObserver(lifecycleOwner)
        }
    }

    override fun bind(data: StickerInfo, position: Int) {
        super.bind(data, position)
        val adapter = StickerBannerAdapter(data.bannerInfos, openUrlCallback)
        // The adapter and indicator are replaced on every bind, so a recycled row does not keep
        // the previous item's banners.
        binding.banner.setAdapter(adapter, true).setIndicator(CircleIndicator(itemContext))
    }

}
