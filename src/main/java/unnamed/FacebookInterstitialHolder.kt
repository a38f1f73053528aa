/*
 * Wraps a Facebook Audience Network interstitial in the app's AdHolder. load passes the listener
 * from createAd into the ad's load config. The listener then reports the load outcome through
 * onShowResult, and the dismissal through onResult and the show listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.ixdedex.status.data.remote.entities.AdConfig

/** One Facebook Audience Network interstitial: ad holds its listener. */
class FacebookInterstitialHolder(
    config: AdConfig,
    val interstitialAd: InterstitialAd
) : AdHolder(config) {

    override fun createAd(): Any {
        return object : InterstitialAdListener {
            override fun onAdLoaded(loadedAd: Ad) {
                onShowResult?.invoke(true, null)
            }

            override fun onError(failedAd: Ad, adError: AdError) {
                // The AdError takes the second argument, where the app-open holder passes response
                // info.
                onShowResult?.invoke(false, adError)
            }

            override fun onInterstitialDisplayed(shownAd: Ad) {
            }

            override fun onInterstitialDismissed(shownAd: Ad) {
                // onResult gets true, and the show listener is told of the close so the ad manager
                // can try the placement's next ad.
                onResult?.invoke(true)
                listener?.onAdClosed()
            }

            override fun onAdClicked(clickedAd: Ad) {
            }

            override fun onLoggingImpression(shownAd: Ad) {
            }
        }
    }

    override fun isReady(): Boolean {
        // A loaded ad that Facebook has since invalidated counts as not ready.
        return interstitialAd.isAdLoaded && !interstitialAd.isAdInvalidated
    }

    override fun load(context: Context) {
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig().withAdListener(ad as InterstitialAdListener).build()
        )
    }

    override fun onShow(activity: Activity) {
        interstitialAd.show()
    }
}
