package com.ixdedex.status.keeper.databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout i_language (one row of the language list). */
class ILanguageBinding(
    val root: ConstraintLayout,
    val button: Button,
    val imageView: ImageView,
    val textView: TextView,
)
