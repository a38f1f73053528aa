/*
 * Computes per-item offsets for a RecyclerView backed by a BaseListAdapter: edge spacing goes
 * around the outer border and inner spacing between neighbours. The *Start values mostly set
 * vertical gaps and the *End values horizontal ones. Items that shouldSkipItem rejects get no
 * offsets at all. In linear lists, whether the previous item was skipped decides if an item gets
 * an edge gap on its leading side.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.adapter.BaseListAdapter
import com.ixdedex.status.data.local.entities.AdapterData

/**
 * The *End spacings default to the constructor values and can be reassigned later.
 */
class SpacingItemDecoration(var edgeSpaceStart: Int, var innerSpaceStart: Int = edgeSpaceStart) : RecyclerView.ItemDecoration() {

    var edgeSpaceEnd: Int = edgeSpaceStart
    var innerSpaceEnd = innerSpaceStart
    /**
     * An item for which this returns true gets no offsets, and the item after it in a linear list
     * gets an edge gap on its leading side.
     */
    var skipItemFilter: (AdapterData.Data<*>) -> Boolean = { false }
    /**
     * An item is skipped when there is no BaseListAdapter, when getItemAt returns null for the
     * position, or when the filter returns true.
     */
    fun shouldSkipItem(baseListAdapter: BaseListAdapter<*, *>?, position: Int): Boolean {
        val item = baseListAdapter?.getItemAt(position)
        return item == null || skipItemFilter(item)
    }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val baseListAdapter = parent.adapter as? BaseListAdapter<*, *>
        val viewHolder = parent.getChildViewHolder(view)
        val itemPosition = viewHolder.adapterPosition
        //进行跳过某些item的位置
        if(shouldSkipItem(baseListAdapter, itemPosition)) return
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it has to be matched first. Other
        // layout managers leave the offsets unset.
        when(layoutManager){
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val children = baseListAdapter?.itemCount ?: 0
                val column = layoutManager.spanSizeLookup.getSpanIndex(itemPosition, spanCount)
                // maxRow is the item count divided by spanCount, rounded up. For example, 3 spans
                // and 7 items give maxRow 3, and with single-span items position 4 is row 1,
                // column 1.
                val maxRow = (children + spanCount - 1) / spanCount
                val row = layoutManager.spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount)
                val top: Int
                val left: Int
                val right: Int
                val bottom: Int
                if(layoutManager.canScrollVertically()){
                    // Rows after the first get no top gap because the row above already supplies
                    // innerSpaceStart as its bottom. Inner columns share innerSpaceEnd as two
                    // halves using integer division, so both 10 and 11 give 5 on each side.
                    top = if(row > 0) 0 else edgeSpaceStart
                    bottom = if(row < maxRow - 1) this.innerSpaceStart else edgeSpaceStart
                    left = if(column > 0) (innerSpaceEnd) / 2 else edgeSpaceEnd
                    right = if(column < spanCount - 1) (innerSpaceEnd) / 2 else edgeSpaceEnd
                }else {
                    // With horizontal scrolling the roles swap: span groups run left to right, and
                    // the position within a group decides the top and bottom gaps.
                    left = if(row > 0) 0 else edgeSpaceEnd
                    right = if(row < maxRow - 1) this.innerSpaceEnd else edgeSpaceEnd
                    top = if(column > 0) (innerSpaceEnd) / 2 else edgeSpaceStart
                    bottom = if(column < spanCount - 1) (innerSpaceEnd) / 2 else edgeSpaceStart
                }
                outRect.top = top
                outRect.left = left
                outRect.right = right
                outRect.bottom = bottom
            }
            is LinearLayoutManager -> {
                val childCount =  baseListAdapter?.itemCount ?: 0
                var top = edgeSpaceStart
                var bottom = edgeSpaceStart
                var right = edgeSpaceEnd
                var left = edgeSpaceEnd
                if(layoutManager.canScrollVertically()){
                    if(layoutManager.reverseLayout){
                        // In a reversed vertical list the leading side is the bottom, which gets
                        // edgeSpaceStart when the previous position is skipped and 0 otherwise.
                        // Every item except the last position gets innerSpaceStart on top, and the
                        // last one keeps edgeSpaceStart.
                        bottom = if(shouldSkipItem(baseListAdapter, itemPosition - 1)) edgeSpaceStart else 0
                        if(itemPosition < childCount - 1){
                            top = this.innerSpaceStart
                        }
                    }else{
                        // The top gets edgeSpaceStart only when the previous position is skipped.
                        // Every item but the last gets innerSpaceStart below it, so the gap
                        // between two items comes only from the upper item's bottom.
                        top = if(shouldSkipItem(baseListAdapter, itemPosition - 1)) edgeSpaceStart else 0
                        if(itemPosition < childCount - 1){
                            bottom = this.innerSpaceStart
                        }
                    }
                }else{
                    if(layoutManager.reverseLayout){
                        // Horizontal lists follow the same rule on the left and right sides using
                        // edgeSpaceEnd and innerSpaceEnd, while top and bottom stay
                        // edgeSpaceStart.
                        right = if(shouldSkipItem(baseListAdapter, itemPosition - 1)) edgeSpaceEnd else 0
                        if(itemPosition < childCount - 1){
                            left = this.innerSpaceEnd
                        }
                    }else{
                        left = if(shouldSkipItem(baseListAdapter, itemPosition - 1)) edgeSpaceEnd else 0
                        if(itemPosition < childCount - 1){
                            right = this.innerSpaceEnd
                        }
                    }
                }
                outRect.top = top
                outRect.left = left
                outRect.right = right
                outRect.bottom = bottom
            }
        }
    }
}
