package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Collects the native ads of one NativeAdLoader request; success is reported once the loader has
 * finished loading all the ads it asked for.
 */
class NativeAdCollector(private val loader: NativeAdLoader) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        loader.ads.add(nativeAd)
        loader.loaded = true
        if (loader.adLoader?.isLoading != true) {
            loader.onShowResult?.invoke(true, nativeAd.responseInfo)
        }
    }
}
