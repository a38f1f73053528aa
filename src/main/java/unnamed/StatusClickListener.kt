package unnamed

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through per 500 ms, so a double tap acts once. */
abstract class StatusClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun doClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500) return
        lastClickTime = now
        doClick(view)
    }
}
