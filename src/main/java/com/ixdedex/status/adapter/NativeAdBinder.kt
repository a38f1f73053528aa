/*
 * Binds a loaded NativeAd into a recycled pager ad row as a one-argument callback that runs once
 * the ad arrives. It always clears the holder's bound flag first. It fills and wires the views
 * only if the holder still sits at the position the ad was requested for, so an ad that arrives
 * late is dropped for a row that has since been reused.
 */
package com.ixdedex.status.adapter

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Lambda

class NativeAdBinder(val holder: StatusPagerAdapter.NativeAdViewHolder, val position: Int) : Lambda<Unit>(1),
    (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        holder.bound = false
        if (holder.layoutPosition == position) {
            val binding = holder.binding
            binding.nativeAdView.iconView = binding.iconView
            binding.nativeAdView.headlineView = binding.headlineView
            binding.nativeAdView.bodyView = binding.bodyView
            binding.nativeAdView.callToActionView = binding.callToActionView
            binding.nativeAdView.mediaView = binding.mediaView

            // A null or blank headline hides its view rather than showing empty text; the body and
            // the icon follow the same rule.
            if (nativeAd.headline == null || nativeAd.headline!!.isBlank()) {
                binding.headlineView.visibility = View.GONE
            } else {
                binding.headlineView.text = nativeAd.headline
                binding.headlineView.visibility = View.VISIBLE
            }

            if (nativeAd.body == null || nativeAd.body!!.isBlank()) {
                binding.bodyView.visibility = View.GONE
            } else {
                binding.bodyView.text = nativeAd.body
                binding.bodyView.visibility = View.VISIBLE
            }

            // Set the icon (app logo).
            if (nativeAd.icon == null) {
                binding.iconView.visibility = View.GONE
            } else {
                binding.iconView.setImageDrawable(nativeAd.icon!!.drawable)
                binding.iconView.visibility = View.VISIBLE
            }
            // This comes last, after every asset view is assigned and filled, so the NativeAdView
            // registers the views set above.
            binding.nativeAdView.setNativeAd(nativeAd)
        }
    }
}
