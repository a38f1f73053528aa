package unnamed

import android.view.View

/**
 * Runs when the shown app-open ad ends (closed or not shown): drops it, hides the splash cover
 * put up for it and loads the next one.
 */
class AppOpenAdCallback(private val manager: AppOpenAdManager) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        manager.appOpenAd = null
        manager.isShowPending = false
        manager.mainActivity?.takeIf { !it.isDestroyed }?.apply {
            binding.vSplash.visibility = View.GONE
        }
        manager.loadAppOpenAd()
    }
}
