/*
 * Watches touches on a RecyclerView without consuming them, and reports each move through
 * onEdgeReached; lifting the finger always reports true and resets the start point.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Reports whether the list already sits at the edge the finger is moving towards.
class EdgeReachListener(
    val recyclerView: RecyclerView,
    val onEdgeReached: (Boolean) -> Unit,
) : RecyclerView.OnItemTouchListener {

    /**
     * Holds the x coordinate of the touch-down, not a scroll offset, and is the reference point
     * for working out the drag direction.
     */
    var scrollX = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollX = e.x.toInt()
            }
            MotionEvent.ACTION_UP -> {
                scrollX = 0
                onEdgeReached(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // With any other layout manager, moves report nothing.
                if (recyclerView.layoutManager !is LinearLayoutManager) return false

                // A finger left of its start point drags towards the end of the list, so the last
                // item is checked; otherwise the first item is checked.
                val isLeft = e.x < scrollX
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Example: with 10 items the target is index 9; with no adapter it is 0.
                val itemCount = recyclerView.adapter?.let { it.itemCount - 1 } ?: 0
                if (isLeft && last == itemCount || !isLeft && first == 0) {
                    onEdgeReached(true)
                } else {
                    onEdgeReached(false)
                }
            }
        }
        // Returning false lets the RecyclerView keep handling every event itself.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        return
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        return
    }
}
