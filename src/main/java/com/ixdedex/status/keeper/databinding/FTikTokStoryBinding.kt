/*
 * Binds the story screen's layout, whose only required child is the ViewPager2 of stories. inflate
 * feeds the new view to bind, and bind fails at once if that pager is absent.
 */
package com.ixdedex.status.keeper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixdedex.status.keeper.R

/** View binding of layout f_tik_tok_story, as Android's build would generate it. */
class FTikTokStoryBinding private constructor(
    private val rootView: ConstraintLayout,
    val vp2Status: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FTikTokStoryBinding =
            bind(inflater.inflate(R.layout.f_tik_tok_story, parent, attachToParent))

        fun bind(view: View): FTikTokStoryBinding {
            // With a single lookup missingId never changes; it only lets the exception name the
            // resource. The root must be a ConstraintLayout, or the cast on success throws
            // ClassCastException.
            val missingId = R.id.vp2_status
            val vp2Status = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
            if (vp2Status != null) {
                return FTikTokStoryBinding(view as ConstraintLayout, vp2Status)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
