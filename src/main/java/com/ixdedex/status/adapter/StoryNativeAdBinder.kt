/*
 * Fills a story-list ad row with a loaded NativeAd, as a one-argument callback run when the ad
 * arrives. It clears the holder's bound flag and binds only when the holder still sits at the
 * requested position, so a reused row is left alone. The binding's fields are used under other
 * names: videoTagIcon is cast to the NativeAdView, and the other fields are cast to the asset
 * views it registers.
 */
package com.ixdedex.status.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Lambda

class StoryNativeAdBinder(val holder: StoryPagerAdapter.NativeAdViewHolder, val position: Int) : Lambda<Unit>(1),
    (NativeAd) -> Unit {

    override fun invoke(nativeAd: NativeAd) {
        holder.bound = false
        // The position check guards against the holder having been rebound to another item while
        // the ad was loading.
        if (holder.layoutPosition == position) {
            val binding = holder.binding
            (binding.videoTagIcon as NativeAdView).iconView = binding.playIcon as ImageView
            (binding.videoTagIcon as NativeAdView).headlineView = binding.usernameView as TextView
            (binding.videoTagIcon as NativeAdView).bodyView = binding.sourceTypeView as TextView
            (binding.videoTagIcon as NativeAdView).callToActionView = binding.cardDivider as View
            (binding.videoTagIcon as NativeAdView).mediaView = binding.sendIcon as MediaView

            // A null or blank text asset hides its view. When the asset has text, the view is made
            // visible before the text is set.
            if (nativeAd.headline == null || nativeAd.headline!!.isBlank()) {
                (binding.usernameView as TextView).visibility = View.GONE
            } else {
                (binding.usernameView as TextView).visibility = View.VISIBLE
                (binding.usernameView as TextView).text = nativeAd.headline
            }

            if (nativeAd.body == null || nativeAd.body!!.isBlank()) {
                (binding.sourceTypeView as TextView).visibility = View.GONE
            } else {
                (binding.sourceTypeView as TextView).visibility = View.VISIBLE
                (binding.sourceTypeView as TextView).text = nativeAd.body
            }

            // Set the icon (app logo).
            if (nativeAd.icon == null) {
                (binding.playIcon as ImageView).visibility = View.GONE
            } else {
                (binding.playIcon as ImageView).visibility = View.VISIBLE
                (binding.playIcon as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            }
            // The call-to-action text is shown in shareCountView, while cardDivider, not this
            // view, was registered above as the click target.
            if (nativeAd.callToAction == null || nativeAd.callToAction!!.isBlank()) {
                (binding.shareCountView as TextView).visibility = View.GONE
            } else {
                (binding.shareCountView as TextView).visibility = View.VISIBLE
                (binding.shareCountView as TextView).text = nativeAd.callToAction
            }
            (binding.videoTagIcon as NativeAdView).setNativeAd(nativeAd)
        }
    }

}
