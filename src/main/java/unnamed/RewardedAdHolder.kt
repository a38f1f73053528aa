/*
 * Wraps one AdMob rewarded ad. createAd builds the load callback, and load passes it to
 * RewardedAd.load. A successful load stores the ad and reports through onShowResult, and only then
 * does isReady turn true. onShow shows the stored ad and passes rewards on through
 * RewardEarnedListener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ixdedex.status.data.remote.entities.AdConfig

/** One AdMob rewarded ad: ad holds the load callback, rewardedAd the loaded ad. */
class RewardedAdHolder(
    config: AdConfig,
    val unitID: String
) : AdHolder(config) {

    var rewardedAd: RewardedAd? = null

    override fun createAd(): Any {
        return object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onShowResult?.invoke(false, loadAdError.responseInfo)
            }

            override fun onAdLoaded(loadedAd: RewardedAd) {
                rewardedAd = loadedAd
                // The ad's full-screen events go to FullScreenCallback, which is attached before
                // the success is reported.
                loadedAd.fullScreenContentCallback = FullScreenCallback(this@RewardedAdHolder)
                onShowResult?.invoke(true, loadedAd.responseInfo)
            }
        }
    }

    override fun isReady(): Boolean {
        return rewardedAd != null
    }

    override fun load(context: Context) {
        // The cast requires ad to hold the RewardedAdLoadCallback that createAd returns; any other
        // value throws ClassCastException.
        RewardedAd.load(context, unitID, AdRequest.Builder().build(), ad as RewardedAdLoadCallback)
    }

    override fun onShow(activity: Activity) {
        // If no ad has loaded yet, this does nothing.
        rewardedAd?.show(activity, RewardEarnedListener(this))
    }
}
