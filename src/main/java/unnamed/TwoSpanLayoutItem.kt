/*
 * Layout item for a descriptor that spans two columns and the full row.
 */
package unnamed

class TwoSpanLayoutItem(val descriptor: ItemDescriptor) : LayoutItem() {
    override fun getSpanCount(): Int {
        return 2
    }

    override fun isFullSpan(): Boolean {
        return true
    }
}
