package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Runs [block] on a touch and leaves the event unconsumed. */
class OnTouchListenerWrapper(private val block: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        block()
        return false
    }
}
