package unnamed

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Click listeners that run an action only while the owner is at least started, and ignore a
 * second tap that follows the first within [DEBOUNCE_MILLIS].
 */
object ViewClickExtensions {
    const val DEBOUNCE_MILLIS = 500L

    fun setClickAction(view: View, owner: LifecycleOwner, action: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= DEBOUNCE_MILLIS &&
                owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                lastClick = now
                action()
            }
        }
    }

    fun setOnDebouncedClickListener(view: View, owner: LifecycleOwner, action: () -> Unit) =
        setClickAction(view, owner, action)

    fun bindClick(view: View, owner: LifecycleOwner, action: () -> Unit) = setClickAction(view, owner, action)
}
