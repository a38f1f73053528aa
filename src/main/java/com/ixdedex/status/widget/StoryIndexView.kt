package com.ixdedex.status.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The index bar of a story page: one progress bar per video of the story, side by side. The bar
 * at [currentIndex] is the one that runs while its video plays, driven by [animator].
 */
class StoryIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /** The page of the story shown now. */
    var currentIndex: Int = 0

    /** The child index of the bar that runs. */
    val index: Int get() = currentIndex

    /** The running fill of the current bar, if any. */
    var animator: ObjectAnimator? = null

    init {
        orientation = HORIZONTAL
    }
}
