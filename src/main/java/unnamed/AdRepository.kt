/*
 * Loads ads for named placements using a remote JSON configuration, and publishes each load result
 * into a live data object for that placement. Callers either preload by trigger or placement,
 * which goes through requestAd, or call loadAd directly with their own callback. loadAd picks an
 * AdMob or Facebook holder from the config's source and ad type and starts its load. On failure it
 * moves on to the next ad unit ID, and it logs one analytics event and answers the callback only
 * when that chain ends. Premium status stops preloading and makes isAdDisabled report true.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.ads.InterstitialAd
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.ResponseInfo
import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.AdConfig
import com.ixdedex.status.data.remote.entities.AdConfig.AdType
import com.ixdedex.status.data.remote.entities.AdConfig.SrcType
import java.util.concurrent.atomic.AtomicBoolean

class AdRepository(
    val context: Context,
    val googleAdHelper: AdViewHelper,
    val facebookAdHelper: FacebookAdHelper,
    val inAppBillingManager: BillingManager
) {

    /**
     * Each trigger preloads a fixed set of placements in preloadForTrigger; ON_MAIN preloads four
     * of them.
     */
    enum class AdTrigger {
        ON_SPLASH, ON_MAIN, ON_SCAN_WHATSAPP_STATUS, ON_WHATSAPP_STATUS_DETAIL
    }

    /**
     * Cache of the parsed remote config, filled lazily by getAdConfig and kept for the life of
     * this instance once it is non-empty.
     */
    val adConfigs = arrayListOf<AdConfig>()
    /**
     * Keyed by placement name; only names in GMobile.ALL_PLACEMENTS get an entry, so requestAd
     * silently ignores any other placement.
     */
    val adLiveDataMap = hashMapOf<String, AdLiveData<AdLoadResult>>()

    init {
        for (placement in GMobile.ALL_PLACEMENTS) {
            adLiveDataMap[placement] = AdLiveData<AdLoadResult>()
        }
    }

    var loadingFlag = AtomicBoolean(false)

    /**
     * Per-placement counters and timestamps; the getter functions below insert 0 for a placement
     * on its first lookup.
     */
    val adCounts = hashMapOf<String, Int>()
    val lastLoadTimes = hashMapOf<String, Long>()
    val failCounts = hashMapOf<String, Int>()
    val lastFailTimes = hashMapOf<String, Long>()

    fun getAdCount(adPlacement: String): Int {
        // The elvis right side runs only when the key is missing, so a stored value is never
        // overwritten.
        return adCounts[adPlacement] ?: 0.also {
            adCounts[adPlacement] = it
        }
    }

    fun getLastLoadTime(adPlacement: String): Long {
        return lastLoadTimes[adPlacement] ?: 0L.also {
            lastLoadTimes[adPlacement] = it
        }
    }

    fun getFailCount(adPlacement: String): Int {
        return failCounts[adPlacement] ?: 0.also {
            failCounts[adPlacement] = it
        }
    }

    /** True while the placement's live data holds a loaded ad that is ready to show. */
    fun hasAd(adPlacement: String): Boolean {
        return adLiveDataMap[adPlacement]?.value?.adHolder?.isReady() == true
    }

    fun isAdDisabled(adPlacement: String): Boolean {
        // Premium status takes priority over the remote config.
        if (inAppBillingManager.isPremium) return true
        return getAdConfig(adPlacement)?.showCondition?.isDisable == true
    }

    fun getAdConfig(placement: String): AdConfig? {
        // Parses the remote JSON only while the cache is empty; a missing, malformed or empty
        // config leaves it empty, so the next call parses again.
        if(adConfigs.isEmpty()) {
            val list = arrayListOf<AdConfig>()
            try {
                val adConfigJson = RemoteConfig.getInstance().getString("ad_config")
                val configs = Gson().fromJson(adConfigJson, Array<AdConfig>::class.java) ?: arrayOf()
                configs.forEach { list.add(it) }
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }
            adConfigs.addAll(list)
        }
        // When several entries share a placement, the last one in the JSON array wins.
        return adConfigs.findLast {
            it.placement == placement
        }?.copy()
    }

    fun preloadForTrigger(trigger: AdTrigger) {
        when (trigger) {
            AdTrigger.ON_SPLASH -> {
                preloadAd("app_open_interstitial")
            }
            AdTrigger.ON_MAIN -> {
                preloadAd("activity_start_interstitial")
                preloadAd("common_dialog_native")
                preloadAd("sticker_download_native")
                preloadAd("tab_switch_interstitial")
            }
            AdTrigger.ON_SCAN_WHATSAPP_STATUS -> {
                preloadAd("download_whatsapp_status_interstitial")
            }
            AdTrigger.ON_WHATSAPP_STATUS_DETAIL -> {
                preloadAd("whatsapp_status_native")
            }
        }
    }

    fun preloadAd(placement: String) {
        // Skips premium users and any placement whose live data already holds a result, including
        // a failed one, so a placement with a posted result is not loaded again here.
        if(!inAppBillingManager.isPremium && adLiveDataMap[placement]?.value == null) {
            // Preloads pass maxRetryCount 1, which only the AdMob native loader receives.
            requestAd(placement, 1)
        }
    }

    fun requestAd(placement: String, maxRetryCount: Int) {
        val liveData = adLiveDataMap[placement] ?: return

        val adConfig = getAdConfig(placement) ?: return
        // The SDK load info in the third argument is dropped; the posted result carries the config
        // the request started with.
        loadAd(adConfig, maxRetryCount = maxRetryCount) { isSuccessful, adHolder, s ->
            liveData.post(AdLoadResult(isSuccessful, adHolder, adConfig))
        }
    }

    /**
     * unitIDIndex must be a valid index into adConfig.adUnitIDs, which is read without a bounds
     * check.
     */
    fun loadAd(
        adConfig: AdConfig, unitIDIndex: Int = 0, maxRetryCount: Int = 0,
        loadAdCallback: (Boolean, AdHolder?, Any?) -> Unit
    ) {
        Log.e("AdRepository", "loadAd, ${adConfig.placement} ${adConfig.adType}, ${adConfig.adUnitIDs}, unitIDIndex = $unitIDIndex ")

        var currentAdHolder: AdHolder? = null

        // loadInfo is inspected as an AdMob ResponseInfo or a Facebook AdError; any other value
        // logs no error details.
        val onAdLoaded = { isSuccessful: Boolean, loadInfo : Any? ->
            Log.e("AdRepository", "onAdLoaded, ${adConfig.placement} isSuccessful = $isSuccessful, unitIDIndex = $unitIDIndex")
            if (!isSuccessful && adConfig.hasUnitID(unitIDIndex + 1)) {
                // Retries with the next unit ID and the same callback; with three IDs where the
                // first two fail, only the third attempt logs the event and calls back.
                loadAd(adConfig, unitIDIndex + 1, maxRetryCount, loadAdCallback)
            } else {
                // Reached on success or when no further unit ID exists, so the logged source type
                // is that of the unit that ended the chain.
                val srcType = adConfig.adUnitIDs[unitIDIndex].srcType.value
                try {
                    AnalyticsLogger.logEvent("load_ad", Bundle().apply {
                        putString("placement", adConfig.placement)
                        putString("type", srcType)
                        putString("is_successful", isSuccessful.toString())
                        // Stays 0 on success or when neither SDK supplies an error; for AdMob only
                        // the first adapter response is read.
                        var errorCode = 0
                        if (loadInfo is ResponseInfo) {
                            val adapterResponses = loadInfo.adapterResponses
                            if (adapterResponses.isNotEmpty()) {
                                val adError: AdError? = adapterResponses.first().adError
                                if (adError != null) {
                                    errorCode = adError.code
                                }
                            }
                        } else if (loadInfo is com.facebook.ads.AdError) {
                            errorCode = loadInfo.errorCode
                        }
                        val errorMessage: String? = if (loadInfo is ResponseInfo) {
                            val adapterResponses = loadInfo.adapterResponses
                            if (adapterResponses.isNotEmpty()) {
                                adapterResponses.first().adError?.message
                            } else {
                                null
                            }
                        } else if (loadInfo is com.facebook.ads.AdError) {
                            loadInfo.errorMessage
                        } else {
                            null
                        }
                        // AdMob reports its mediation adapter class name, while Facebook errors
                        // get a fixed label.
                        val adapter: String? = if (loadInfo is ResponseInfo) {
                            loadInfo.mediationAdapterClassName
                        } else if (loadInfo is com.facebook.ads.AdError) {
                            "facebook_audience_network_sdk"
                        } else {
                            null
                        }
                        putInt("error_code", errorCode)
                        putString("error_message", errorMessage)
                        putString("adapter", adapter)
                    })
                }catch (e: Exception) {
                    // Analytics failures are recorded but do not prevent the callback below.
                    CrashReporter.getInstance().recordException(e)
                }
                loadAdCallback(isSuccessful, currentAdHolder, loadInfo)
            }
        }

        var adHolder: AdHolder? = null

        // No holder is built for banners, unsupported type and source pairs or other sources; then
        // onAdLoaded is never attached and loadAdCallback is not called.
        when (adConfig.adUnitIDs[unitIDIndex].srcType) {
            SrcType.ADMOB -> {
                adHolder = when (adConfig.adType) {
                    AdType.NATIVE, AdType.NATIVE_BANNER -> {
                        // The last argument selects the banner-sized native variant.
                        NativeAdLoader(adConfig, adConfig.getAdUnitID(unitIDIndex), maxRetryCount, adConfig.adType == AdType.NATIVE_BANNER)
                    }

                    AdType.INTERSTITIAL -> {
                        InterstitialAdHolder(adConfig, adConfig.getAdUnitID(unitIDIndex))
                    }

                    AdType.REWARD -> {
                        RewardedAdHolder(adConfig, adConfig.getAdUnitID(unitIDIndex))
                    }

                    AdType.APP_OPEN -> {
                        AppOpenAdHolder(adConfig, adConfig.getAdUnitID(unitIDIndex))
                    }
                    AdType.REWARDED_INTERSTITIAL -> {
                        RewardedInterstitialController(adConfig, adConfig.getAdUnitID(unitIDIndex))
                    }
                    AdType.BANNER -> null

                    else -> {
                        Log.e("AdRepository", "Unknown ad type: ${adConfig.adType}")
                        null
                    }
                }
            }

            // Facebook supports only interstitial and rewarded ads here, and its SDK ad objects
            // are created with the repository's context.
            SrcType.FACEBOOK -> {
                adHolder = when (adConfig.adType) {
                    AdType.INTERSTITIAL -> {
                        FacebookInterstitialHolder(adConfig,
                            InterstitialAd(context, adConfig.getAdUnitID(unitIDIndex))
                        )
                    }

                    AdType.REWARD -> {
                        FacebookRewardedHolder(adConfig,
                            RewardedVideoAd(context, adConfig.getAdUnitID(unitIDIndex))
                        )
                    }

                    AdType.NATIVE,
                    AdType.NATIVE_BANNER,
                    AdType.REWARDED_INTERSTITIAL,
                    AdType.BANNER,
                    AdType.APP_OPEN -> null

                    else -> {
                        Log.e("AdRepository", "Unknown ad type: ${adConfig.adType}")
                        null
                    }
                }
            }
            else -> {
            }
        }

        // The holder becomes visible to the load callback only after loading was started.
        adHolder?.apply {
            onShowResult = onAdLoaded
            load(context)
        }
        currentAdHolder = adHolder
    }

}
