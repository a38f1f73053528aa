package unnamed

import android.view.MotionEvent

/**
 * [PointerInputChange]s captured in the same dispatch event.
 *
 * @param changes The ongoing pointer state at the time of the event.
 * @param p Holder of the [MotionEvent] that caused this event, or null if not available.
 */
class PointerEvent(val changes: List<PointerInputChange>, p: AdBannerBinding?) {
    val motionEvent: MotionEvent? = p?.event as MotionEvent?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerEvent) return false

        if (changes != other.changes) return false
        if (motionEvent != other.motionEvent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = changes.hashCode()
        result = 31 * result + (motionEvent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PointerEvent(changes=$changes, motionEvent=$motionEvent)"
    }
}
