/*
 * Animator listener for a SlideToast that detaches the toast from its parent view when the
 * animation ends; start, cancel and repeat do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.ViewGroup
import com.ixdedex.status.toast.SlideToast

class ToastAnimationListener(val toast: SlideToast) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Removes the toast from its parent only once
        if (toast.shown) {
            return
        }
        // The flag is set before removal so any later end callback returns early; a toast without
        // a parent just gets flagged.
        toast.shown = true
        val group = toast.parent as ViewGroup?
        group?.removeView(toast)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
