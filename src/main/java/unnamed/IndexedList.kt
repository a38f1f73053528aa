/*
 * Element sequence that can also be cut into head or tail subsequences.
 */
package unnamed

interface IndexedList<T> : ElementSequence<T> {
    fun head(toIndex: Int): ElementSequence<T>
    fun tail(fromIndex: Int): ElementSequence<T>
}
