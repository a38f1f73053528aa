/*
 * Loads and shows one AdMob app-open ad through the callback object built by createAd. The
 * callback reports each load's outcome through onShowResult, and gives a loaded ad this holder's
 * FullScreenCallback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ixdedex.status.data.remote.entities.AdConfig

/** One AdMob app-open ad: ad holds the load callback, appOpenAd the loaded ad. */
class AppOpenAdHolder(
    config: AdConfig,
    val unitID: String
) : AdHolder(config) {

    /**
     * Stays null until a load succeeds, and isReady reads it.
     */
    var appOpenAd: AppOpenAd? = null

    override fun createAd(): Any {
        return object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onShowResult?.invoke(false, loadAdError.responseInfo)
            }

            override fun onAdLoaded(loadedAd: AppOpenAd) {
                appOpenAd = loadedAd
                // The full-screen callback is set before onShowResult fires. A caller that shows
                // the ad straight from that result therefore already has the show's end routed to
                // this holder.
                loadedAd.fullScreenContentCallback = FullScreenCallback(this@AppOpenAdHolder)
                onShowResult?.invoke(true, loadedAd.responseInfo)
            }
        }
    }

    override fun isReady(): Boolean {
        return appOpenAd != null
    }

    override fun load(context: Context) {
        AppOpenAd.load(context, unitID, AdRequest.Builder().build(), ad as AppOpenAd.AppOpenAdLoadCallback)
    }

    override fun onShow(activity: Activity) {
        // If no ad has loaded, nothing is shown.
        appOpenAd?.show(activity)
    }
}
