package unnamed

import android.view.View
import com.ixdedex.status.adapter.RockyStoryAdapter

class TagListObserver(
    private val fragment: StatusListFragment
) : Lambda(1),
    Function1<List<String>, Unit> {
    override fun invoke(tags: List<String>) {
        val binding = fragment.binding
        // An empty tag list hides the row, but it is still submitted to the adapter.
        binding.rvTagList.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        val adapterLazy = fragment.rockyStoryAdapterLazy
        val adapter = adapterLazy.value
        // Throws ClassCastException if the lazy holds any other adapter type.
        val tagAdapter = adapter as RockyStoryAdapter
        tagAdapter.differ.submitList(tags)
    }
}
