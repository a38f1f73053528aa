/*
 * Collects items as strings or name=value pairs through chained calls; only kind 1 prints the item
 * list from toString.
 */
package unnamed

class ListBuilder<T>(val kind: Int) {

    val items: ArrayList<T> = when (kind) {
        1 -> {
            ArrayList()
        }
        else -> {
            ArrayList()
        }
    }

    fun append(item: Any?): ListBuilder<T> {
        // Items are stored as their String.valueOf text, so null becomes "null".
        items.add(java.lang.String.valueOf(item) as T)
        return this
    }

    fun appendKeyValue(name: String?, value: Any?): ListBuilder<T> {
        items.add((name + "=" + value) as T)
        return this
    }

    override fun toString(): String {
        return when (kind) {
            1 -> items.toString()
            else -> super.toString()
        }
    }

}
