/*
 * Hosts an adaptive anchored banner ad in the sticker list. The constructor looks up the
 * "sticker_list_banner" config through the callback. When that config has unit 0, it builds one
 * AdView, sizes it to the screen width minus padding and adds it to the container. bind only sends
 * the load request, so nothing loads until the holder is first bound.
 */
package com.ixdedex.status.holder.sticker_list

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixdedex.status.data.remote.entities.AdConfig
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.ui.base.BaseViewHolder
import com.ixdedex.status.keeper.databinding.IStickerPackBannerAdBinding

class StickerPackBannerAdViewHolder(
    private val binding: IStickerPackBannerAdBinding,
    private val adConfigCallback: (String) -> AdConfig?
) : BaseViewHolder<StickerInfo>(binding.root) {

    /**
     * Looked up once per holder; when it is null, no AdView is built and bind does nothing.
     */
    private val adConfig = adConfigCallback.invoke("sticker_list_banner")
    private var adView: AdView? = null

    init {
        if (adConfig != null) {
            val context = itemContext
            binding.flAdContainer.let { view ->
                val windowManager = itemContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels
                val paddingPixels = Resources.getSystem().displayMetrics.density * 15
                // This leaves 15 dp of padding on each side: at density 3 on a 1080 px screen,
                // padding is 45 px and adWidth is 1080 - 90 = 990 px.
                val adWidth = widthPixels - 2 * paddingPixels.toInt()

                var adWidthPx = adWidth.toFloat()
                adView = if (!adConfig.hasUnitID(0)) null else AdView(context).apply {
                    val adDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val adMetrics = DisplayMetrics()
                    adDisplay.getMetrics(adMetrics)
                    val density = adMetrics.density
                    // -1 means "use the container's width", 0 means "use the screen width"
                    if (adWidthPx == -1f) adWidthPx = view.width.toFloat()
                    // Converts pixels to dp for the ad size, for example 990 px / 3 = 330 dp.
                    val widthDp = ((if (adWidthPx == 0f) adMetrics.widthPixels.toFloat() else adWidthPx) / density).toInt()
                    setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp))
                    adUnitId = adConfig.getAdUnitID(0)
                }
                adView?.also { view.addView(it) }
            }
        }
    }

    override fun bind(data: StickerInfo, position: Int) {
        super.bind(data, position)

        adView?.also { adView ->
            adConfig?.also { adConfig ->
                if (!adConfig.hasUnitID(0)) return
                // Each bind sends a new request on the same AdView, so rebinding the row reloads
                // the ad.
                adView.loadAd(AdRequest.Builder().build())
            }
        }
    }

}
