/*
 * Lazy view of at most count leading elements of another sequence, whose head and tail narrow that
 * window without iterating.
 */
package unnamed

internal class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, IndexedList<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * With count 5, head(8) returns this, while head(2) wraps the same source with count 2.
     */
    override fun head(n: Int): Sequence<T> = if (n >= count) this else TakeSequence(sequence, n)

    override fun tail(n: Int): Sequence<T> = if (n >= count) emptySequence() else SubSequence(sequence, n, count)


    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }

        override fun next(): T {
            // After count elements, next throws even if the source has more; hasNext checks both
            // the remaining count and the source.
            if (left == 0)
                throw NoSuchElementException()
            left--
            return iterator.next()
        }
    }
}
