/*
 * Forwards the result of an asynchronous ad load to a callback, but only when the load succeeded
 * and its holder yields a first NativeAd.
 */
package com.ixdedex.status.ui.tik_tok_story

import com.google.android.gms.ads.nativead.NativeAd
import unnamed.AdLoadResult
import unnamed.NativeAdLoader as NativeAdHolder

internal class NativeAdForwarder(
    private val callback: (NativeAd) -> Unit
) : Function1<AdLoadResult, kotlin.Unit> {
    /**
     * A failed result, a null or other holder type, or a holder with no first ad all return
     * without calling the callback.
     */
    override operator fun invoke(result: AdLoadResult) {
        val holder = result.ad
        if (
            result.success &&
            holder != null &&
            holder is NativeAdHolder
        ) {
            val ad = holder.getFirstAd() ?: return
            callback(ad)
        }
    }
}
