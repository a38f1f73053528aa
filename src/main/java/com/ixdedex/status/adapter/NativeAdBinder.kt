package com.ixdedex.status.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Lambda

/**
 * Runs when a native ad finishes loading for this holder. position is the row the ad was requested
 * for.
 */
class NativeAdBinder(val holder: StatusPagerAdapter.NativeAdViewHolder, val position: Int) : Lambda<Unit>(1),
    (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        // Cleared before the position check, so it is reset even when the ad is discarded.
        holder.bound = false
        // The holder may have been recycled for another row while the ad loaded. In that case the
        // ad is dropped rather than shown in the wrong row.
        if (holder.layoutPosition == position) {
            val binding = holder.binding
            (binding.nativeAdView as NativeAdView).iconView = binding.iconView as ImageView
            (binding.nativeAdView as NativeAdView).headlineView = binding.headlineView as TextView
            (binding.nativeAdView as NativeAdView).bodyView = binding.bodyView as TextView
            (binding.nativeAdView as NativeAdView).callToActionView = binding.callToActionView as Button
            (binding.nativeAdView as NativeAdView).mediaView = binding.mediaView as MediaView

            // A null or blank headline hides the view instead of leaving an empty line.
            if (nativeAd.headline == null || nativeAd.headline!!.isBlank()) {
                (binding.headlineView as TextView).visibility = View.GONE
            } else {
                (binding.headlineView as TextView).text = nativeAd.headline
                (binding.headlineView as TextView).visibility = View.VISIBLE
            }

            if (nativeAd.body == null || nativeAd.body!!.isBlank()) {
                (binding.bodyView as TextView).visibility = View.GONE
            } else {
                (binding.bodyView as TextView).text = nativeAd.body
                (binding.bodyView as TextView).visibility = View.VISIBLE
            }

            // Set the icon (app logo).
            if (nativeAd.icon == null) {
                (binding.iconView as ImageView).visibility = View.GONE
            } else {
                (binding.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                (binding.iconView as ImageView).visibility = View.VISIBLE
            }
            (binding.nativeAdView as NativeAdView).setNativeAd(nativeAd)
        }
    }
}
