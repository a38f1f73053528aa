/*
 * Lets group[i] fetch a child, throwing IndexOutOfBoundsException with index and child count when
 * out of range.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.get(index: Int): View {
    val childAt = this.getChildAt(index)
    return childAt ?: throw IndexOutOfBoundsException("Index: $index, Size: ${this.childCount}")
}
