/*
 * Implements a dismissible banner view that inflates the given layout into itself and stays
 * invisible until its first layout pass with a non-zero height. It then moves itself one height
 * above its position and animates down, and it schedules a timed hide unless the duration is -1.
 * Touch handling lets the user drag it horizontally to fling it off screen, or release near the
 * origin to trigger the subclass's tap action. Every animation goes through currentAnimator, and
 * each new animation cancels the previous one so two animators never fight over the same property.
 */
package com.ixdedex.status.toast

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs
import unnamed.SlideOutRunnable
import unnamed.ToastAnimationListener

/**
 * A "slide" toast is a toast that can be slide out and accepts callbacks on touch interaction
 */

abstract class SlideToast(context: Context, @LayoutRes layout: Int)
    : ConstraintLayout(context),
    ViewTreeObserver.OnGlobalLayoutListener,
    View.OnTouchListener {

    /**
     * Time in milliseconds before the automatic hide; -1 disables it. It is read only in
     * onGlobalLayout, so setDuration must be called before the first layout pass.
     */
    private var displayDuration = 1000L

    /**
     * Posted with a delay when the view appears and removed again in slideOut, so an explicit
     * dismissal cancels the pending timed one.
     */
    private val hideRunnable = SlideOutRunnable(this)

    /**
     * The single animation currently running, or null; cancelled before any replacement starts.
     */
    private var currentAnimator: Animator? = null

    /**
     * Height captured on the first non-zero layout; it is the off-screen offset for both sliding
     * in and sliding out.
     */
    private var measuredHeight = 0F

    var shown = false

    /**
     * True from ACTION_DOWN until the gesture ends; it gates move handling and is also the onTouch
     * return value.
     */
    private var dragging = false

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, so the drag delta is independent of the
     * view's own movement.
     */
    private var touchDownPoint = PointF(0F, 0F)

    private var viewStartPoint = PointF(0F, 0F)

    /**
     * Starting invisible keeps the view from appearing at its resting position before it has been
     * moved above the screen.
     */
    init {
        inflate(context, layout, this)
        visibility = View.INVISIBLE
        viewTreeObserver.addOnGlobalLayoutListener(this)
        setOnTouchListener(this)
    }

    /**
     * Callback, invoked after the view was laid out
     */

    override fun onGlobalLayout() {
        // Passes that report a height of 0 leave the listener registered so a later pass can try
        // again; once a height exists, the listener is removed so later layouts don't replay the
        // slide-in.
        measuredHeight = getMeasuredHeight().toFloat()
        if (measuredHeight > 0) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Show the view
            visibility = View.VISIBLE
            // Move the view to the off-screen position
            translationY = -measuredHeight
            // Reset the running hide task
            removeCallbacks(hideRunnable)
            // A -1 duration leaves the toast on screen until it is dragged away or slideOut is
            // called.
            if (displayDuration != -1L) {
                // Enqueue new timed hide task
                postDelayed(hideRunnable, displayDuration)
            }
            // Finish current animation
            currentAnimator?.cancel()
            // Define the animation
            currentAnimator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0F).also { animator ->
                animator.duration = 200L
                // Run the animation
                animator.start()
            }
        }
    }

    /**
     * Returning dragging makes ACTION_DOWN consumed (true) so that move and up events keep
     * arriving; after release it returns false.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // PointF's set operator: this stores rawX and rawY as the touch-down point.
                touchDownPoint[event.rawX] = event.rawY
                // Likewise records the view's current x and y as the drag origin.
                viewStartPoint[x] = y
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // Only the horizontal component is applied, so the toast follows the finger
                    // sideways and never vertically.
                    val dx = event.rawX - touchDownPoint.x
                    x = viewStartPoint.x + dx
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    val absoluteX = abs(x)
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    when {
                        // Dismiss threshold is a quarter of the display width using integer
                        // division; on a 1080 px wide display, abs(x) must exceed 270.
                        absoluteX > displayMetrics.widthPixels / 4 -> {
                            when {
                                // The sign of x picks the direction; the view animates to plus or
                                // minus the full display width, which puts it completely off
                                // screen on that side.
                                x > 0 -> {
                                    currentAnimator?.cancel()
                                    currentAnimator = ObjectAnimator.ofFloat(
                                        this,
                                        "x",
                                        x,
                                        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
                                            DisplayMetrics().also { defaultDisplay.getMetrics(it) }
                                        }.run {
                                            widthPixels.toFloat()
                                        }
                                    ).also { animator ->
                                        animator.duration = 200L
                                        animator.addListener(ToastAnimationListener(this))
                                        animator.start()
                                    }
                                }
                                else -> {
                                    currentAnimator?.cancel()
                                    currentAnimator = ObjectAnimator.ofFloat(
                                        this,
                                        "x",
                                        x,
                                        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
                                            DisplayMetrics().also { defaultDisplay.getMetrics(it) }
                                        }.run {
                                            -widthPixels.toFloat()
                                        }
                                    ).also { animator ->
                                        animator.duration = 200L
                                        animator.addListener(ToastAnimationListener(this))
                                        animator.start()
                                    }
                                }
                            }
                        }
                        else -> {
                            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val displayMetrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(displayMetrics)
                            when {
                                // Integer division again: on 1080 px, 1080 / 64 = 16, so a release
                                // with abs(x) below 16 counts as a tap; the view then still snaps
                                // back.
                                absoluteX < displayMetrics.widthPixels / 64 -> onTapAction()
                            }
                            currentAnimator?.cancel()
                            // Any release below the dismiss threshold, tap or not, returns the
                            // view to x = 0 in 100 ms.
                            currentAnimator = ObjectAnimator.ofFloat(this, "x", x, 0F).also { animator ->
                                animator.duration = 100L
                                animator.start()
                            }
                        }
                    }
                }
            }
        }
        return dragging
    }

    /**
     * Invoked when a touch ends with the view barely moved horizontally.
     */
    abstract fun onTapAction()

    /**
     * Slides the view out
     */

    fun slideOut() {
        // Stop the hide timer
        removeCallbacks(hideRunnable)
        // Finish the current animation immediately
        currentAnimator?.cancel()
        // Set up the animator
        currentAnimator = ObjectAnimator.ofFloat(this, "translationY", translationY, -measuredHeight).also { animator ->
            animator.duration = 200L
            // Sliding back up to -measuredHeight ends off screen, above its resting position.
            animator.addListener(ToastAnimationListener(this))
            // Run the animator
            animator.start()
        }
    }

    /**
     * Only affects the timer scheduled in onGlobalLayout, so it takes effect only if called before
     * the view is first laid out.
     */
    fun setDuration(duration: Long) {
        displayDuration = duration
    }
}
