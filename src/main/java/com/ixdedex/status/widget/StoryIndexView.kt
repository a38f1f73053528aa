package com.ixdedex.status.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The index bar of a story page (its callers here only name the type). */
class StoryIndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
