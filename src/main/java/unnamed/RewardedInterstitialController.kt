/*
 * Loads and shows a Google Mobile Ads rewarded interstitial for one ad unit. createAd builds the
 * load callback, which stores the loaded ad, attaches FullScreenCallback and reports success or
 * failure through onShowResult. load hands that callback to RewardedInterstitialAd.load, and
 * onShow displays the stored ad with a RewardEarnedListener.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.ixdedex.status.data.remote.entities.AdConfig

class RewardedInterstitialController(
    config: AdConfig,
    val unitID: String
) : AdHolder(config) {

    var rewardedAd: RewardedInterstitialAd? = null
    var isLoading = false

    override fun createAd(): Any {
        return object : RewardedInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onShowResult?.invoke(false, loadAdError.responseInfo)
            }

            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                rewardedAd = rewardedInterstitialAd
                rewardedInterstitialAd.fullScreenContentCallback = FullScreenCallback(this@RewardedInterstitialController)
                onShowResult?.invoke(true, rewardedInterstitialAd.responseInfo)
            }
        }
    }

    override fun isReady(): Boolean {
        // Returns true once a successful load has stored the ad.
        return rewardedAd != null
    }

    override fun load(context: Context) {
        isLoading = false
        // The cast holds only when ad is the callback object that createAd builds.
        RewardedInterstitialAd.load(context, unitID, AdRequest.Builder().build(), ad as RewardedInterstitialAdLoadCallback)
    }

    override fun onShow(activity: Activity) {
        // Does nothing while no ad has loaded.
        rewardedAd?.show(activity, RewardEarnedListener(this))
    }

}
