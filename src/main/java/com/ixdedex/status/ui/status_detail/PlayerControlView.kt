/*
 * Overlay control for playback that inflates its layout into itself, wires a play button to a
 * caller-supplied callback, and switches between a play or pause icon and a loading animation
 * according to a PlayState. Touch handling catches IllegalArgumentException from the framework's
 * dispatch, so such an error returns false instead of propagating.
 */
package com.ixdedex.status.ui.status_detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.ixdedex.status.keeper.R

import androidx.viewbinding.ViewBindings as ChildViewFinder
import com.ixdedex.status.keeper.databinding.VPlayerControlBinding

class PlayerControlView : FrameLayout {

    enum class PlayState {
        PLAY,
        PAUSE,
        HIDE,
        LOADING
    }

    private lateinit var binding: VPlayerControlBinding

    /**
     * Inflates without attaching, then adds the view by hand so the single child is the layout
     * root. The binding is also built by hand, and any missing child view fails construction with
     * a NullPointerException naming the resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val div = LayoutInflater.from(context).inflate(R.layout.v_player_control, this, false)
        addView(div)

        // Every child view of the layout is required
        val bPlay = ChildViewFinder.findChildViewById<Button>(div, R.id.b_play)
            ?: throw NullPointerException("Missing required view with ID: " + div.resources.getResourceName(R.id.b_play))
        val ivPlay = ChildViewFinder.findChildViewById<ImageView>(div, R.id.iv_play)
            ?: throw NullPointerException("Missing required view with ID: " + div.resources.getResourceName(R.id.iv_play))
        val lavLoading = ChildViewFinder.findChildViewById<LottieAnimationView>(div, R.id.lav_loading)
            ?: throw NullPointerException("Missing required view with ID: " + div.resources.getResourceName(R.id.lav_loading))
        // The root is cast to ConstraintLayout and passed twice, as the binding's root and as its
        // last argument.
        val root = div as ConstraintLayout
        binding = VPlayerControlBinding(root, bPlay, ivPlay, lavLoading, root)
    }


    /**
     * Any IllegalArgumentException here is printed and reported as not intercepted, so children
     * still receive the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ignored : IllegalArgumentException) {
            ignored.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (ignored : IllegalArgumentException) {
            ignored.printStackTrace()
            false
        }
    }


    fun setPlayButtonClickListener(callback: () -> Unit) {
        binding.bPlay.setOnClickListener {
            callback()
        }
    }

    /**
     * Only the icon and the loading animation are toggled. The button itself stays visible and
     * clickable in every state, including HIDE and LOADING.
     */
    fun setPlayButtonStatus(status: PlayState) {
        when (status) {
            PlayState.PLAY -> {
                binding.ivPlay.isVisible = true
                binding.lavLoading.isVisible = false
                binding.ivPlay.setImageResource(R.drawable.ic_play)
            }
            PlayState.PAUSE -> {
                binding.ivPlay.isVisible = true
                binding.lavLoading.isVisible = false
                binding.ivPlay.setImageResource(R.drawable.ic_pause)
            }
            PlayState.HIDE -> {
                binding.ivPlay.isVisible = false
                binding.lavLoading.isVisible = false
            }
            PlayState.LOADING -> {
                binding.ivPlay.isVisible = false
                binding.lavLoading.isVisible = true
            }
        }
    }
}
