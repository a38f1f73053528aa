/*
 * Draws the progress as an arc that starts at the top. setProgress animates from the current value
 * to the clamped target, and each frame stores the value and invalidates. onDraw then sweeps 3.6
 * degrees per percent, so 25 draws a quarter ring.
 */
package com.ixdedex.status.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise with the progress, 0 to 100, animated towards each new value. */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Float = 0f
        private set

    /** The running animation, if any. */
    var animator: ValueAnimator? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
        color = Color.parseColor("#25D366")
    }
    private val oval = RectF()

    fun setProgressAnimated(percent: Int, duration: Long) = setProgress(percent.toFloat(), duration)

    fun setProgress(target: Float, duration: Long) {
        // A new target cancels the running animation, and the next one starts from wherever
        // progress stopped. For example, at 40 a call with 150 animates from 40 to 100.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target.coerceIn(0f, 100f)).apply {
            this.duration = duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is inset by half the stroke width so the stroke stays inside the view's bounds.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
    }
}
