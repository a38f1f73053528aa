/*
 * Binds the main activity's layout, whose root must be a FrameLayout, to three required children.
 * inflate creates the layout with no parent and hands it to bind, which looks up each child by id
 * and throws if one is missing.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of layout a_main, as Android's build would generate it. */
class AMainBinding private constructor(
    private val rootView: FrameLayout,
    val toastContainer: FrameLayout,
    val clSnackBarContainer: CoordinatorLayout,
    val vSplash: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): AMainBinding = bind(inflater.inflate(R.layout.a_main, null, false))

        fun bind(view: View): AMainBinding {
            // missingId moves forward before each lookup, so the exception at the end names the
            // lookup that failed. For example, if only v_splash is absent, the first two lookups
            // succeed and the message names v_splash.
            var missingId = R.id.fl_toast_container
            val toastContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
            if (toastContainer != null) {
                missingId = R.id.cl_snack_bar_container
                val clSnackBarContainer = ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId)
                if (clSnackBarContainer != null) {
                    missingId = R.id.v_splash
                    val vSplash = ViewBindings.findChildViewById<View>(view, missingId)
                    if (vSplash != null) {
                        return AMainBinding(view as FrameLayout, toastContainer, clSnackBarContainer, vSplash)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
