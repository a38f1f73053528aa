/*
 * Builds a slide toast from the premium layout and refuses to construct if any of its five
 * required views is absent. Both the upgrade button and the tap gesture detected by SlideToast end
 * in onTapAction, which runs the caller's upgradeAction and then slides the toast out.
 */
package com.ixdedex.status.toast

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixdedex.status.keeper.R

/**
 * Shows a toast that allows the user to upgrade to the premium version of the app
 */

class PremiumToast (context: Context, private val upgradeAction: () -> Unit) : SlideToast(context, R.layout.v_premium_toast) {

    init {
        // missingId is moved forward just before each lookup, so when the chain breaks it holds
        // the first absent view; for example, if iv_icon is absent the message names iv_icon.
        this.also { view ->
            // Every view of the layout is required, the first missing one is reported
            var missingId = R.id.b_upgrade
            val button = view.findViewById<Button>(R.id.b_upgrade)
            if (button != null) {
                missingId = R.id.iv_icon
                if (view.findViewById<ImageView>(R.id.iv_icon) != null) {
                    missingId = R.id.tv_main_desc
                    if (view.findViewById<TextView>(R.id.tv_main_desc) != null) {
                        missingId = R.id.tv_sub_desc
                        if (view.findViewById<TextView>(R.id.tv_sub_desc) != null) {
                            missingId = R.id.tv_upgrade
                            if (view.findViewById<TextView>(R.id.tv_upgrade) != null) {
                                button.setOnClickListener { onTapAction() }
                                // Leaving the also block here skips the throw below, which is
                                // reached only when some lookup returned null.
                                return@also
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * Called from the button click and from SlideToast when a drag ends almost where it started,
     * so both paths run upgradeAction before sliding out.
     */
    override fun onTapAction() {
        upgradeAction()
        slideOut()
    }
}
