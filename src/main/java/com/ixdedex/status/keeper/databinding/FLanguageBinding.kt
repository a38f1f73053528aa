package com.ixdedex.status.keeper.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of layout f_language; LanguageFragment looks the views up and passes them in. */
class FLanguageBinding(
    val root: ConstraintLayout,
    val flAdContainer: FrameLayout,
    val ivBack: ImageView,
    val rvList: RecyclerView,
    val tvTitle: TextView,
)
