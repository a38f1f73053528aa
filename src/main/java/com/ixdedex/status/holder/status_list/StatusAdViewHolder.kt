/*
 * Holds a native ad slot in a status list. On its first bind it hands getNativeAdCallback a
 * NativeAdLoadListener built for this holder and position; that listener is a function that
 * accepts a NativeAd.
 */
package com.ixdedex.status.holder.status_list

import com.google.android.gms.ads.nativead.NativeAd
import com.ixdedex.status.data.local.entities.AdapterData
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import unnamed.IStatusAdAdmobBinding
import unnamed.NativeAdLoadListener

class StatusAdViewHolder(
    val binding: IStatusAdAdmobBinding,
    val getNativeAdCallback: ((NativeAd) -> Unit) -> Unit
) : BaseViewHolder<StatusInfo>(binding.root) {
    /**
     * Once this is set, later binds of the same holder request no further ad, even at another
     * position.
     */
    var adRequested = false

    override fun bind(data: StatusInfo, position: Int) {
        with(data as StatusInfo) {
            super.bind(this, position)
            if (!adRequested) {
                adRequested = true
                getNativeAdCallback(
                    NativeAdLoadListener(this@StatusAdViewHolder, position)
                )
            }
        }

    }
}
