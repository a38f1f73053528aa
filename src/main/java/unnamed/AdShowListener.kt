package unnamed

/**
 * Set on a holder just before it is shown: passes the reward and the end of the show on to the
 * ad manager, which then tries the next ad of the placement's show count.
 */
class AdShowListener(private val adManager: AdManager, private val adHolder: AdHolder) {

    fun onUserEarnedReward() {
        adManager.onAdRewarded(adHolder.config)
    }

    /** Called once the ad was closed, or could not be shown. */
    fun onAdClosed() {
        adManager.resetShowCountIfDone(adHolder.config)
    }
}
