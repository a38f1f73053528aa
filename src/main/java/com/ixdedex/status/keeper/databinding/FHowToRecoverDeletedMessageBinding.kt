package com.ixdedex.status.keeper.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewSettingsBinding

/** View binding of layout f_how_to_recover_deleted_message; HowToRecoverDeletedMessageFragment looks the views up and passes them in. */
class FHowToRecoverDeletedMessageBinding(
    val root: ConstraintLayout,
    val secondView: ImageView,
    val clRoot: ConstraintLayout,
    val tvTitle: TextView,
    val vSettings: ViewSettingsBinding,
)
