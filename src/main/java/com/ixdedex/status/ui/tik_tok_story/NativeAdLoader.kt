/*
 * Hands a NativeAd to a callback, using an already loaded ad when one exists and otherwise
 * starting a load whose result NativeAdForwarder relays.
 */
package com.ixdedex.status.ui.tik_tok_story

import com.google.android.gms.ads.nativead.NativeAd
import unnamed.NativeAdLoader as NativeAdHolder

internal class NativeAdLoader(
    private val fragment: TikTokStoryFragment
) : Function1<(NativeAd) -> kotlin.Unit, kotlin.Unit> {
    override operator fun invoke(callback: (NativeAd) -> kotlin.Unit) {
        // Set once the request is settled, so that no load is started afterward.
        var handled = false
        val holder = fragment.adsManager.getLoadedAd("tik_tok_story_native")
        if (holder != null) {
            // A loaded holder of another type still counts as handled, so no load starts and the
            // callback never runs.
            if (holder !is NativeAdHolder) {
                handled = true
            } else {
                val ad = holder.getFirstAd()
                if (ad != null) {
                    callback(ad)
                    handled = true
                }
            }
        }
        // Reached with a null holder, or with a NativeAdHolder whose getFirstAd is null.
        if (handled) return
        // No ad is ready yet: deliver it once loading finishes
        fragment.adsManager.loadAd(
            "tik_tok_story_native",
            NativeAdForwarder(callback)
        )
    }
}
