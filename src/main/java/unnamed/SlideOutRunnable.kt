package unnamed

import com.ixdedex.status.toast.SlideToast

/** The timed hide of a SlideToast: slides it out when its display time is over. */
class SlideOutRunnable(private val toast: SlideToast) : Runnable {
    override fun run() {
        toast.slideOut()
    }
}
