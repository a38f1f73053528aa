package unnamed

import android.app.Activity
import android.view.View
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.ixdedex.status.ui.main.MainActivity

class AppOpenAdManager(
    val adRepository: AdRepository,
    val inAppBillingManager: BillingManager
) : ActivityLifecycleTracker() {
    var appOpenAd: AppOpenAdHolder? = null

    var isLoading = false
    var isShowPending = false
    var skipNextResume = false

    /** Set when the purchase flow starts (UpgradeClickListener); the resume after it shows no ad. */
    @JvmField
    var purchaseFlowStarted = false

    var loadTimeMillis: Long = 0

    fun loadAppOpenAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable() || isLoading || inAppBillingManager.isPremium)
            return

        // Set before the config lookup so overlapping calls return early. It is cleared when the
        // placement is disabled or an AppOpenAdItem result arrives.
        isLoading = true
        adRepository.getAdConfig("app_open")?.let {
            if (adRepository.isAdDisabled(it.placement)) {
                isLoading = false
                return
            }
            adRepository.loadAd(it) { isSuccess, ad, error ->
                if (ad is AppOpenAdHolder) {
                    if (isSuccess) {
                        appOpenAd = ad
                        loadTimeMillis = System.currentTimeMillis()
                    }
                    isLoading = false
                }
            }
        }
    }

    /** Check if ad is available.
     *
     * @return True if a loaded ad exists and is less than four hours old.
     */
    fun isAdAvailable(): Boolean {
        // Four hours is 1000 * 60 * 60 * 4 = 14,400,000 ms after loadTimeMillis.
        return appOpenAd != null
                && (System.currentTimeMillis() - loadTimeMillis < (1000L * 60 * 60 * 4))
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        if (activity is AdActivity || activity is AudienceNetworkActivity) {
            // Resuming an ad activity sets skipNextResume, so coming back from an ad shows no
            // second one.
            skipNextResume = true
            return
        }

        // Only show ad when MainActivity comes back to foreground.
        if (activity !is MainActivity) return

        // Skip the resume that follows returning from an ad activity.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        if (purchaseFlowStarted) {
            purchaseFlowStarted = false
            return
        }

        // Do not show ads to premium users.
        if (inAppBillingManager.isPremium) return

        // If an ad is already pending or none is ready to show,
        // fetch ads and wait for use to navigate to MainActivity again.
        if (isShowPending || !isAdAvailable()) {
            loadAppOpenAd()
            return
        }
        // The callback is attached before show, so it is in place when the ad reports back.
        appOpenAd?.onResult = AppOpenAdCallback(this)

        val mainActivity = mainActivity ?: return

        // Marked pending before showing, so later resumes load instead of showing again.
        isShowPending = true

        val adConfig = adRepository.getAdConfig("app_open")
        if (adConfig != null && adRepository.isAdDisabled(adConfig.placement)) {
            isLoading = false
        } else {
            this.mainActivity?.takeIf { !it.isDestroyed }?.apply {
                binding.vSplash.visibility = View.VISIBLE
            }
        }

        // Logged before show, so the event counts attempts rather than completed displays.
        AnalyticsTracker.logEvent("show_app_open_ad_hot_start", null)
        appOpenAd?.show(mainActivity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        // Only load ad when MainActivity comes to foreground.
        if (activity !is MainActivity) return
        loadAppOpenAd()
    }
}
