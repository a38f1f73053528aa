/*
 * Shows the tag list only when the received stories are non-empty, otherwise sets it to GONE. In
 * both cases it hands the list to the story adapter.
 */
package unnamed

import android.view.View
import com.ixdedex.status.data.remote.entities.RockyStory
import kotlin.jvm.internal.Lambda

class TagListObserver(
    private val fragment: StatusListFragment
) : Lambda<Unit>(1),
    Function1<List<RockyStory>, Unit> {
    override fun invoke(tags: List<RockyStory>) {
        val binding = fragment.binding
        binding.rvTagList.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.storyAdapter.submitList(tags)
    }
}
