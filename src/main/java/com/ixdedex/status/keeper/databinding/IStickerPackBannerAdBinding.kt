/*
 * Binds a sticker pack list row that holds a banner ad. inflate passes the new view to bind, which
 * requires a fl_ad_container FrameLayout inside a FrameLayout root.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of layout i_sticker_pack_banner_ad, as Android's build would generate it. */
class IStickerPackBannerAdBinding private constructor(
    private val rootView: FrameLayout,
    val flAdContainer: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IStickerPackBannerAdBinding =
            bind(inflater.inflate(R.layout.i_sticker_pack_banner_ad, parent, attachToParent))

        fun bind(view: View): IStickerPackBannerAdBinding {
            // The elvis throws at once when the container is absent and names its resource, so no
            // binding is built without it.
            val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_ad_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fl_ad_container))
            return IStickerPackBannerAdBinding(view as FrameLayout, container)
        }
    }
}
