/*
 * Shows a StatusInfo's bannerInfos in an auto-looping banner with a circle indicator. The loop
 * settings and the lifecycle observer are set once at construction. Each bind then gives the
 * banner a new StickerBannerAdapter built from bannerInfos and openUrlCallback.
 */
package com.ixdedex.status.holder.status_list

import androidx.lifecycle.LifecycleOwner
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import com.youth.banner.indicator.CircleIndicator
import unnamed.BannerLayoutBinding
import unnamed.StickerBannerAdapter

open class StatusBannerViewHolder(
    val binding: BannerLayoutBinding,
    val lifecycleOwner: LifecycleOwner,
    val openUrlCallback: (String) -> Unit
) : BaseViewHolder<StatusInfo>(binding.root) {
    init {
        with(binding.banner) {
            // 5000 ms, so the banner turns a page every five seconds.
            setLoopTime(5000)
            isAutoLoop(true)
            addBannerLifecycleObserver(lifecycleOwner)
        }
    }

    override fun bind(data: StatusInfo, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)

            binding.banner.setAdapter(
                StickerBannerAdapter(bannerInfos, openUrlCallback),
                true)
                .setIndicator(CircleIndicator(itemContext))
        }
    }
}
