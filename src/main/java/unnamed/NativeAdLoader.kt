/*
 * Requests Google Mobile Ads native ads for a single ad unit. load() builds an AdLoader that
 * passes each loaded ad to the ad object, cast to the native-ad listener, and sends ad events to a
 * BannerAdListener wrapping this holder. isReady() mirrors the loaded flag, and getFirstAd() reads
 * the ads list; this class only reads both.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ixdedex.status.data.remote.entities.AdConfig

class NativeAdLoader(adConfig: AdConfig, val unitId: String, val adCount: Int, val useNativeBanner : Boolean) :
    AdHolder(adConfig) {
    val ads = ArrayList<NativeAd>()
    var loaded: Boolean = false
    var adLoader :AdLoader? = null
    override fun createAd(): Any = NativeAdCollector(this)
    override fun isReady(): Boolean {
        return loaded
    }

    override fun load(context: Context) {
        // ad must implement NativeAd.OnNativeAdLoadedListener, or the cast throws
        // ClassCastException.
        adLoader = AdLoader.Builder(context, unitId)
            .forNativeAd(ad as NativeAd.OnNativeAdLoadedListener)
            .withAdListener(BannerAdListener(this))
              .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

        val adRequest = AdRequest.Builder()
        if (this.useNativeBanner) {
            // Writes the shared AdFlags.nativeBanner flag, then copies it into the extras bundle
            // for the Facebook adapter.
            AdFlags.nativeBanner = true
            // To enable preferring native banner ads
            val extras = Bundle()
            extras.putBoolean("native_banner", AdFlags.nativeBanner)
            adRequest.addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
        }
        // An adCount of 3 asks for three ads in one loadAds call; 1, 0 or a negative count falls
        // back to loadAd.
        if(this.adCount > 1){
            adLoader?.loadAds(adRequest.build(),adCount)
        } else {
            adLoader?.loadAd(adRequest.build())
        }
    }


    override fun onShow(activity: Activity) {

    }
    fun getFirstAd() : NativeAd? {
        if (ads.isNotEmpty()) {
            return ads.first()
        } else {
            return null
        }
    }

}
