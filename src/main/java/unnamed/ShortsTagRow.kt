package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.keeper.R

// The SHORTS list's row of hot-status tags (RefreshHotStatusTagsCoroutine): what fills it and what a tap opens.

/** The hot-status tags came: the row shows them, or hides while there are none. */
class HotStatusTagsObserver(private val fragment: StatusListFragment) : (List<String>) -> Unit {
    override fun invoke(tags: List<String>) {
        fragment.binding.rvTagList.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.typeAdapter.submitList(tags)
    }
}

/** A tap on a tag opens the detail on that tag's TikTok statuses (SEARCH_TIK_TOK_FROM_TAG). */
class HotStatusTagClickHandler(private val fragment: StatusListFragment) : (String) -> Unit {
    override fun invoke(tag: String) {
        val args = StatusDetailArgs(fragment.args.listType, action = StatusDetailArgs.Action.SEARCH_TIK_TOK_FROM_TAG, tag = tag)
        fragment.findNavController().refreshIfSelected(R.id.main_dest, MainNavDirections.mainDestToStatusDetail(args))
    }
}
