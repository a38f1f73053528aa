package com.ixdedex.status.holder.status_list

import com.google.android.gms.ads.nativead.NativeAd
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.Cache
import unnamed.NativeAdLoadListener

class StatusAdViewHolder(
    val binding: Cache,
    val getNativeAdCallback: ((NativeAd) -> Unit) -> Unit
) : BaseViewHolder(binding.root) {
    /**
     * Per-holder flag: the ad is requested once per view, not on every bind, so rebinding keeps
     * the first ad.
     */
    var adRequested = false

    override fun bind(data: AdapterData.Data, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)
            if (!adRequested) {
                adRequested = true
                // The listener keeps the position from the first bind only.
                getNativeAdCallback(
                    NativeAdLoadListener(this@StatusAdViewHolder, position)
                )
            }
        }

    }
}
