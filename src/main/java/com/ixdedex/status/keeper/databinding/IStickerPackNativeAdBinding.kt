/*
 * Binds a sticker pack list row for a native ad and keeps only the layout root. There is no bind,
 * so inflate casts the inflated view straight to FrameLayout and looks up no children.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ixdedex.status.keeper.R

/** View binding of layout i_sticker_pack_native_ad (the root is the ad's container). */
class IStickerPackNativeAdBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IStickerPackNativeAdBinding =
            IStickerPackNativeAdBinding(inflater.inflate(R.layout.i_sticker_pack_native_ad, parent, attachToParent) as FrameLayout)
    }
}
