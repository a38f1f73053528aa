/*
 * Merges two collections into one insertion-ordered set, and filters null and empty elements into
 * an ElementList.
 */
package unnamed

internal fun <T> unionOf(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) {
        return collection1
    } else if (collection1 == null) {
        return collection
    } else {
        // An existing LinkedHashSet is extended in place, so the caller's set changes too; [1,2]
        // plus [2,3] gives [1,2,3].
        if (collection1 is LinkedHashSet) {
            collection1.addAll(collection)
            return collection1
        }
        val set = LinkedHashSet<T>(collection1)
        set.addAll(collection)
        return set
    }
}

fun filterValid(iterable: Iterable<Element?>): ElementList<Element?> {
    return iterable.filterTo(ElementList<Element?>(), { it != null && it != Element.Empty })
}
