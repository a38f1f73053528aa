/*
 * Binds the home screen's layout, whose root must be a ConstraintLayout. inflate passes the new
 * view to bind, which looks up the ViewPager2 and the TabLayout by id and builds the binding only
 * if both exist.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixdedex.status.keeper.R

/** View binding of layout f_main, as Android's build would generate it. */
class FMainBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FMainBinding =
            bind(inflater.inflate(R.layout.f_main, parent, attachToParent))

        fun bind(view: View): FMainBinding {
            // Lookups run in order and stop at the first null, and missingId then holds that id.
            // So the exception names the pager if it is absent, and otherwise the tab layout.
            var missingId = R.id.vp2_pages
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
            if (viewPager != null) {
                missingId = R.id.tl_pages
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId)
                if (tabLayout != null) {
                    return FMainBinding(view as ConstraintLayout, viewPager, tabLayout)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
