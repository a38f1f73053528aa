/*
 * Wraps a Facebook Audience Network rewarded video in an AdHolder. createAd builds a listener that
 * turns the SDK's callbacks into the holder's onShowResult, onResult and listener calls. load
 * hands that listener to the SDK, so the cast there succeeds only while ad holds this listener
 * type. onShow plays the video, and a loaded ad counts as ready only until the SDK invalidates it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.ixdedex.status.data.remote.entities.AdConfig

/** One Facebook Audience Network rewarded video: ad holds its listener. */
class FacebookRewardedHolder(
    config: AdConfig,
    val rewardedVideoAd: RewardedVideoAd
) : AdHolder(config) {

    override fun createAd(): Any {
        return object : RewardedVideoAdListener {
            override fun onAdLoaded(loadedAd: Ad) {
                // A load result reaches onShowResult: true with no error here, and false with the
                // AdError in onError.
                onShowResult?.invoke(true, null)
            }

            override fun onError(failedAd: Ad, adError: AdError) {
                onShowResult?.invoke(false, adError)
            }

            override fun onRewardedVideoCompleted() {
                listener?.onUserEarnedReward()
            }

            override fun onRewardedVideoClosed() {
                // On close, onResult hears true before the listener's onAdClosed runs.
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
        return rewardedVideoAd.isAdLoaded && !rewardedVideoAd.isAdInvalidated
    }

    override fun load(context: Context) {
        rewardedVideoAd.loadAd(
            rewardedVideoAd.buildLoadAdConfig().withAdListener(ad as RewardedVideoAdListener).build()
        )
    }

    override fun onShow(activity: Activity) {
        rewardedVideoAd.show()
    }
}
