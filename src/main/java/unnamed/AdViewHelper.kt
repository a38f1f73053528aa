/*
 * Helpers that build and load an adaptive anchored banner ad, each returning early when
 * adConfig.hasUnitID(0) is false. createAdView sizes a new AdView and sets its unit ID from slot
 * 0; the caller then passes that view and the same config to loadAd, which sends a plain
 * AdRequest.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixdedex.status.data.remote.entities.AdConfig

object AdViewHelper {
    @JvmStatic
    fun loadAd(bannerAdView: AdView, adConfig: AdConfig) {
        if(adConfig.hasUnitID(0).not()) return
        val request = AdRequest.Builder().build()
        bannerAdView.loadAd(request)
    }

    @JvmStatic
    fun createAdView(context: Context, container: View, adConfig: AdConfig, width: Float): AdView? {
        if(adConfig.hasUnitID(0).not()) return null
        val adView = AdView(context)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // A width of -1 means "use the container's width". A container not yet laid out reports 0,
        // so the next line falls back to the screen width. Example: with -1, a 0-wide container, a
        // 1080 px screen and density 2.75, the ad width is 1080 / 2.75 = 392 dp.
        val adWidthPixels = if(width != -1f) width else container.width.toFloat()
        val adWidth = if(adWidthPixels != 0f) adWidthPixels else outMetrics.widthPixels.toFloat()
        // The adaptive size API takes dp, so pixels are divided by density and then truncated.
        val viewAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (adWidth / density).toInt())
        adView.setAdSize(viewAdSize)
        adView.adUnitId = adConfig.getAdUnitID(0)
        return adView
    }
}
