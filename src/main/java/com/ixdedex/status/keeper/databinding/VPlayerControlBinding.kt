package com.ixdedex.status.keeper.databinding

import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** View binding of layout v_player_control, as Android's build would generate it. */
class VPlayerControlBinding(
    private val rootView: ConstraintLayout,
    val bPlay: Button,
    val ivPlay: ImageView,
    val lavLoading: LottieAnimationView,
    val clRoot: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
