package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixdedex.status.holder.sticker_list.StickerPackNativeAdViewHolder

/**
 * Shows a loaded native ad in the sticker list's ad cell, unless the cell was recycled for another
 * row while the ad loaded.
 */
class NativeAdListener(private val holder: StickerPackNativeAdViewHolder, private val position: Int) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        if (holder.layoutPosition != position) return
        val container = holder.itemView as ViewGroup
        val adView = NativeAdView(container.context)
        val headline = TextView(container.context).apply { text = nativeAd.headline }
        adView.addView(headline)
        adView.headlineView = headline
        adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(adView)
    }
}
