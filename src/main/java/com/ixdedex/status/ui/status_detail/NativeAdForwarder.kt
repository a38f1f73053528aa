/*
 * Turns an ad-load result into a NativeAd callback, run only when loading succeeded, the holder is
 * a NativeAdLoader and it yields a first ad.
 */
package com.ixdedex.status.ui.status_detail

import com.google.android.gms.ads.nativead.NativeAd

import unnamed.AdLoadResult
import unnamed.NativeAdLoader

internal class NativeAdForwarder(private val callback: (NativeAd) -> Unit) : (AdLoadResult) -> Unit {
    override fun invoke(result: AdLoadResult) {
        val adLoader = result.holder
        if (result.success && adLoader is NativeAdLoader) {
            adLoader.getFirstAd()?.let {
                callback(it)
            }
        }
    }
}
