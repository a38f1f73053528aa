/*
 * Reacts to scroll state changes of the status grid. It toggles the back-to-top button, asks for
 * more shorts content when the last item is fully visible, and preloads the cache for the visible
 * range once scrolling stops. It also logs an analytics event when an idle list with more than two
 * statuses rests at its end. Every cast assumes the RecyclerView uses a GridLayoutManager, and
 * onScrolled only defers to the superclass.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.data.remote.entities.enums.StatusListType

class StatusScrollListener(private val fragment: StatusListFragment, private val binding: StatusListBinding) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val toTop = (binding.recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
        // The button shows whenever item 0 is not the first fully visible item, including when the
        // call returns RecyclerView.NO_POSITION (-1).
        binding.ivDownToTop.visibility = if (toTop != 0) View.VISIBLE else View.GONE

        val lastVisibleItem = (binding.recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        // Fires only for SHORTS lists when the last fully visible position equals itemCount - 1
        // (for 20 items, position 19), and on any state change, not just idle.
        if (fragment.statusAdapter.itemCount - 1 == lastVisibleItem && fragment.args.listType === StatusListType.SHORTS) {
            fragment.statusListViewModel.refreshImgurStatuses(true, false)
            fragment.statusListViewModel.refreshTikTokStatuses(true, false)
        }

        val first = (binding.recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val last = (binding.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        // The preload range covers partially visible items too, and runs only at
        // SCROLL_STATE_IDLE.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            fragment.statusListViewModel.run { launchDataLoad(StatusCachePreloadCoroutine(this, first, last, null)) }
        val totalStatuses = fragment.statusListViewModel.allStatuses.size
        // Needs more than two statuses, so a list of exactly 2 never logs; the count is sent as a
        // string.
        if (totalStatuses > 2 && newState == RecyclerView.SCROLL_STATE_IDLE && (fragment.binding.recyclerView.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition() == fragment.statusAdapter.itemCount - 1)
            AnalyticsLogger.logEvent("wa_status_list_reach_to_bottom", Bundle().apply { putString("count", totalStatuses.toString()) })
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
