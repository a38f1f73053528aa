/*
 * Tells a grid layout how many columns each status cell spans by looking up the item at that
 * position in the fragment's status adapter and widening only some source types.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

internal class StatusSpanSizeLookup(
    private val fragment: StatusListFragment
) : GridLayoutManager.SpanSizeLookup() {

    // Banners and TikTok story lists take two spans, everything else one
    override fun getSpanSize(position: Int): Int {
        // A null item falls through to one span.
        val data = fragment.statusAdapter.getItemAt(position) as StatusInfo?
        return if (
        when (data?.dataType) {
            StatusSourceType.BANNER,
            StatusSourceType.TIK_TOK_STORY_LIST -> true
            else -> false
        }
        ) 2 else 1
    }
}
