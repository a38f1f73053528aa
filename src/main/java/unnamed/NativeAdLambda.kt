/*
 * Passes the first ad to adView only when the result is ready and its ad is a NativeAdLoader
 * holding one.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLambda(val adView: (NativeAd) -> Unit) : (AdLoadResult) -> Unit {
    override fun invoke(state: AdLoadResult) {
        val nativeAd = state.ad
        if (state.ready && nativeAd != null &&
                nativeAd is NativeAdLoader
        ) {
            nativeAd.getFirstAd()?.let { adView(it) }
        }
    }
}
