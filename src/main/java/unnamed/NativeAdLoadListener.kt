/*
 * Fills the status grid's ad cell with a native ad. It registers each content view with the
 * NativeAdView, copies the ad's text and icon into them, then binds the ad and reveals the cell.
 */
package unnamed

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.ixdedex.status.holder.status_list.StatusAdViewHolder

/**
 * Shows a loaded native ad in the grid's ad cell, unless the holder has moved to another row
 * while the ad loaded.
 */
class NativeAdLoadListener(val holder: StatusAdViewHolder, val position: Int) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        if (holder.layoutPosition != position) return
        val content = holder.binding.adContent
        val nav = holder.binding.nav
        // The asset views are registered before setNativeAd so the ads SDK can tie clicks and
        // impressions to them.
        nav.headlineView = content.tvTitle
        nav.bodyView = content.tvBody
        nav.callToActionView = content.bCard
        nav.iconView = content.ivIcon
        nav.mediaView = content.mvCard
        content.tvTitle.text = nativeAd.headline
        content.tvBody.text = nativeAd.body
        content.bCard.text = nativeAd.callToAction
        content.tvAction.text = nativeAd.callToAction
        val icon = nativeAd.icon
        // An ad without an icon hides the icon view, so no image from an earlier ad stays visible.
        if (icon == null) content.ivIcon.visibility = View.GONE else {
            content.ivIcon.setImageDrawable(icon.drawable)
            content.ivIcon.visibility = View.VISIBLE
        }
        nav.setNativeAd(nativeAd)
        // The cell shows only once the ad is bound.
        holder.binding.root.visibility = View.VISIBLE
    }
}
