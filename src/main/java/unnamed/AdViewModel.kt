/*
 * Drives ad display for named placements on top of AdRepository. loadAd starts a load whose
 * results go to an AdConfigEmitter. tryShowAd pushes a ready, unshown AdHolder to showAd, or the
 * placement name to adNotReady. shouldShowAd decides on each call whether a placement is due.
 * Per-placement state lives in the repository's maps (adCounts, failCounts, lastFailTimes,
 * lastLoadTimes), which the increment and record helpers change. shouldShowAd reads those maps
 * before updating them. Rewards reach observers through adReward, either from onAdRewarded or
 * directly when shouldShowAd skips the ad.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import com.ixdedex.status.data.remote.entities.AdConfig
import com.ixdedex.status.keeper.BuildConfig

class AdViewModel(private val adRepository: AdRepository) :
    BaseViewModel(), AdManager {

    /**
     * Backing emitter for showAd; only tryShowAd writes it, after checking that the holder is
     * ready and not yet shown.
     */
    private val _showAd = AdLiveData<AdHolder>()
    val showAd: LiveData<AdHolder> = _showAd

    private val _adReward = AdLiveData<AdRewardEvent>()
    val adReward: LiveData<AdRewardEvent> = _adReward

    /**
     * Receives the placement name whenever tryShowAd or shouldShowAd declines to show an ad.
     */
    private val _adNotReady = AdLiveData<String>()
    val adNotReady: LiveData<String> = _adNotReady

    /** The status file a WhatsApp mod handed over, opened in the detail once the WhatsApp list finds it (StatusScanHandler). */
    var modFilePath: String? = null

    /**
     * Returns silently, without invoking callback, when ads are off by build flag or by placement,
     * or when the repository has no LiveData or config for the placement; otherwise the load gets
     * one retry and AdConfigEmitter receives the result.
     */
    fun loadAd(placement: String, callback: (AdLoadResult) -> Unit) {
        if (BuildConfig.DISABLE_AD) return
        if (isAdDisabled(placement)) return
        val liveData = adRepository.adLiveDataMap[placement] ?: return
        val adConfig = adRepository.getAdConfig(placement) ?: return
        adRepository.loadAd(adConfig, maxRetryCount = 1, loadAdCallback = AdConfigEmitter(adConfig, liveData, callback))
    }

    // 取得已加載的廣告
    fun getLoadedAd(placement: String): AdHolder? {
        val adHolder = adRepository.adLiveDataMap[placement]?.value?.adHolder
        // The current holder is read before a refill is requested, so the caller gets the existing
        // holder while non-premium users also trigger a fresh request for the placement.
        if (!adRepository.inAppBillingManager.isPremium && !BuildConfig.DISABLE_AD) adRepository.requestAd(placement, 1)
        return adHolder
    }

    fun getAdConfig(placement: String): AdConfig? {
        return adRepository.getAdConfig(placement)
    }

    fun isAdDisabled(placement: String) = adRepository.isAdDisabled(placement)

    fun tryShowAd(placement: String, callback: (Boolean) -> Unit): Boolean {
        val adHolder = getLoadedAd(placement)
        // A holder is showable only if isReady() is true and shown is exactly false; a null holder
        // or a null shown gives false.
        val canShow = adHolder?.isReady() == true && (adHolder.shown == false)
        if (canShow) {
            recordShownTime(placement)
            incrementShowCount(placement)
        }
        if (canShow) {
            Log.e(TAG, "展示 $placement ")
            _showAd.value = adHolder!!
        } else {
            Log.e(TAG, "廣告尚未加載完成，跳過 $placement ")
            _adNotReady.value = placement
        }
        // callback runs synchronously with the same value that is returned.
        callback.invoke(canShow)
        return canShow
    }

    /**
     * Compares the count from getFailCount with the config's getShowCount(). Below it, another
     * tryShowAd is attempted, and the count resets to 0 only if that attempt fails. At or above
     * it, the count resets to 0 at once. Example: with getShowCount() 3 and a count of 1, one more
     * show is attempted.
     */
    override fun resetShowCountIfDone(adConfig: AdConfig) {
        val placement = adConfig.placement
        val showCount = adRepository.getFailCount(placement)
        if (showCount < adConfig.getShowCount()) {
            // 顯示失敗時重置 showCount
            tryShowAd(placement) { result ->
                if (!result) {
                    adRepository.failCounts[placement] = 0
                }
            }
        } else {
            adRepository.failCounts[placement] = 0
        }
    }

    /** A shown ad earned its reward: the reward goes out as an AdRewardEvent. */
    override fun onAdRewarded(adConfig: AdConfig) {
        _adReward.value = AdRewardEvent(adConfig, true, force = false)
    }

    fun shouldShowAd(placement: String): Boolean {
        // A missing config defaults to interval 1, a delay of 0 minutes and isFirstTimeShown true.
        val interval = getAdConfig(placement)?.showCondition?.getInterval() ?: 1
        val accumulatedAdInterval = adRepository.getAdCount(placement)
        // getDelayTime() is in minutes, so 1.5 becomes 90000 ms.
        val delayTime = ((getAdConfig(placement)?.showCondition?.getDelayTime() ?: 0f) * 60_000).toLong()
        val currentTime = System.currentTimeMillis()
        val lastLoadTime = adRepository.getLastLoadTime(placement)
        // Showing needs the accumulated count to be back at 0 and the delay since lastLoadTime to
        // have passed; with interval 2 the count cycles 0, 1, 2, 0, so every third call made after
        // the delay qualifies.
        val skipFirstTime = accumulatedAdInterval == 0
        val delayTimePassed = (currentTime - lastLoadTime) > delayTime
        val deltaTime = currentTime - lastLoadTime
        val isFirstTimeShown = getAdConfig(placement)?.showCondition?.isFirstTimeShown ?: true
        val reachedAdConditionCount = adRepository.lastFailTimes[placement] ?: 0L
        // When isFirstTimeShown is false and the reached count is still 0, the ad is skipped but
        // the reward is still granted.
        val skipFirstTimeReward = !isFirstTimeShown && reachedAdConditionCount == 0L
        val isAdDisable = isAdDisabled(placement)
        val canShow = skipFirstTime && delayTimePassed
        val skipReward = skipFirstTimeReward || isAdDisable
        val result: Boolean
        if (canShow) {
            Log.e(
                TAG,
                "廣告展示條件：符合 $placement, interval=$interval, " +
                        "accumulatedAdInterval=$accumulatedAdInterval, " +
                        "delayTime=$delayTime, deltaTime=$deltaTime, " +
                        "skipFirstTime=$skipFirstTimeReward, " +
                        "isAdDisable=$isAdDisable, " +
                        "reachedAdConditionCount=$reachedAdConditionCount"
            )
            if (!skipReward) {
                incrementReachedCount(placement)
                result = tryShowAd(placement, EmptyBooleanCallback)
            } else {
                // The skip path acts like a successful show: it records the time and count, emits
                // the reward and runs resetShowCountIfDone, which may then try a real show if the
                // count is still below getShowCount().
                getAdConfig(placement)?.let { adConfig ->
                    Log.e(TAG, "skipFirstTime=$skipFirstTimeReward, isAdDisable=$isAdDisable, 並直接給獎勵")
                    recordShownTime(placement)
                    incrementShowCount(placement)
                    _adReward.value = AdRewardEvent(adConfig, true, force = false)
                    resetShowCountIfDone(adConfig)
                }
                incrementReachedCount(placement)
                result = true
            }
        } else {
            Log.e(
                TAG,
                "廣告展示條件：不符合，跳過 $placement, interval=$interval, " +
                        "accumulatedAdInterval=$accumulatedAdInterval, " +
                        "delayTime=$delayTime, deltaTime=$deltaTime, " +
                        "skipFirstTime=$skipFirstTimeReward, " +
                        "isAdDisable=$isAdDisable, " +
                        "reachedAdConditionCount=$reachedAdConditionCount"
            )
            _adNotReady.value = placement
            result = false
        }
        // The interval counter advances only when the delay has passed, and it advances twice on
        // the skipped-first-time path, so with interval 2 that path moves the count from 0 to 2.
        if (delayTimePassed) {
            advanceAdInterval(placement, interval)
            if (skipFirstTimeReward) advanceAdInterval(placement, interval)
        }
        return result
    }

    fun incrementReachedCount(placement: String) {
        val reachedAdConditionCount = (adRepository.lastFailTimes[placement] ?: 0L) + 1
        adRepository.lastFailTimes[placement] = reachedAdConditionCount
    }

    fun incrementShowCount(placement: String) {
        val showCount = adRepository.getFailCount(placement) + 1
        adRepository.failCounts[placement] = showCount
    }

    fun recordShownTime(placement: String) {
        adRepository.lastLoadTimes[placement] = System.currentTimeMillis()
        adRepository.getLastLoadTime(placement)
    }

    /**
     * Keeps the counter in 0..maxInterval by wrapping modulo maxInterval+1: with maxInterval 0 it
     * stays 0, and with maxInterval -1 or lower the stored count is left unchanged.
     */
    fun advanceAdInterval(placement: String, maxInterval: Int) {
        val accumulatedAdInterval = adRepository.getAdCount(placement) + 1
        if (maxInterval + 1 > 0) {
            val count = accumulatedAdInterval % (maxInterval + 1)
            adRepository.adCounts[placement] = count
        }
    }

    companion object {
        private const val TAG = "AdViewModel"
    }
}
