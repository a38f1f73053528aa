package com.ixdedex.status.keeper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of layout v_rate_app, with the field names RateAppDialog uses: titleLabel is the
 * close icon, iconButton .. durationLabel the five stars, finishView the submit area.
 */
class VRateAppBinding(
    val root: ConstraintLayout,
    val titleLabel: ImageView,
    val ivRateApp: ImageView,
    val iconButton: ImageView,
    val arrayTag: ImageView,
    val watchPanel: ImageView,
    val speedLabel: ImageView,
    val durationLabel: ImageView,
    val llStars: LinearLayout,
    val clRoot: ConstraintLayout,
    val tvDesc: TextView,
    val tvSubmit: TextView,
    val tvTitle: TextView,
    val vBottom: View,
    val finishView: View,
)
