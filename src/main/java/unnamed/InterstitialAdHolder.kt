/*
 * Loads an AdMob interstitial for unitID through a callback that createAd builds, then stores and
 * shows the loaded ad. load expects the holder's ad to be that callback. Once an ad loads, its
 * full-screen callback reports dismissal or show failure back to this holder.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixdedex.status.data.remote.entities.AdConfig

/** One AdMob interstitial: ad holds the load callback, interstitialAd the loaded ad. */
class InterstitialAdHolder(
    config: AdConfig,
    val unitID: String
) : AdHolder(config) {

    var interstitialAd: InterstitialAd? = null

    override fun createAd(): Any {
        return object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Both outcomes reach onShowResult with the response info; on failure
                // interstitialAd keeps whatever it held.
                onShowResult?.invoke(false, loadAdError.responseInfo)
            }

            override fun onAdLoaded(loadedAd: InterstitialAd) {
                interstitialAd = loadedAd
                // The full-screen callback is attached before onShowResult fires, so a show that
                // follows at once still reports its end.
                loadedAd.fullScreenContentCallback = FullScreenCallback(this@InterstitialAdHolder)
                onShowResult?.invoke(true, loadedAd.responseInfo)
            }
        }
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }

    override fun load(context: Context) {
        InterstitialAd.load(context, unitID, AdRequest.Builder().build(), ad as InterstitialAdLoadCallback)
    }

    override fun onShow(activity: Activity) {
        // Does nothing when no ad has loaded.
        interstitialAd?.show(activity)
    }
}
