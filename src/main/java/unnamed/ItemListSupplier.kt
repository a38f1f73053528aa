package unnamed

import com.ixdedex.status.data.remote.entities.TikTokStory

class ItemListSupplier(
    private val delegate: StatusListFragment
) : () -> ArrayList<TikTokStory> {

    /**
     * Each call returns a new ArrayList, so adding or removing entries leaves
     * statusListViewModel.tikTokStories unchanged.
     */
    override fun invoke(): ArrayList<TikTokStory> {
        // Return a copy of the view model's current items.
        val list = ArrayList<TikTokStory>()
        list.addAll(delegate.statusListViewModel.tikTokStories)
        return list
    }
}
