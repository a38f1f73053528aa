/*
 * Scrolls the owner fragment's list to its last item when told about the list type that the
 * fragment shows.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType

internal class ScrollToLastItemAction(private val owner: StatusListFragment) : (StatusListType) -> Unit {
    override operator fun invoke(type: StatusListType) = with(owner) {
        val finalLastIndex = statusAdapter.itemCount - 1
        // An empty adapter gives an index of -1, so nothing scrolls.
        if (type == args.listType && finalLastIndex >= 0) {
            binding.recyclerView.scrollToPosition(finalLastIndex)
        }
    }
}
