/*
 * Delivers the WhatsApp status native ad to a callback, reusing an already loaded ad or else
 * requesting a load forwarded through NativeAdForwarder.
 */
package com.ixdedex.status.ui.status_detail

import com.google.android.gms.ads.nativead.NativeAd

import unnamed.NativeAdLoader

internal class WhatsAppNativeAdLoader(private val ref: StatusDetailFragment) : ((NativeAd) -> Unit) -> Unit {
    override fun invoke(callback: (NativeAd) -> Unit) {
        ref.adManager.getLoadedAd("whatsapp_status_native")?.let {
            if (it is NativeAdLoader) {
                // If getFirstAd is null this yields null, so the elvis below still starts a fresh
                // load.
                it.getFirstAd()?.let { ad ->
                    callback(ad)
                }
            } else {
                Unit
            }
        } ?: run {
            ref.adManager.loadAd("whatsapp_status_native", NativeAdForwarder(callback))
        }
    }
}
