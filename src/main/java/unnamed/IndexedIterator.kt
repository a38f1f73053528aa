/*
 * Iterates either a wrapped iterator or an array, chosen by the constructor and stored as kind.
 * Iterator mode wraps each element in IndexedValue with a running index checked for overflow.
 * Array mode returns bare elements; past the end it restores index and throws
 * NoSuchElementException instead of the array exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class IndexedIterator<out T> : Iterator<Any?> {
    public constructor(iterator: Iterator<T>) {
        this.kind = 0
        this.source = iterator
    }
    public constructor(array: Array<out T>) {
        this.kind = 1
        this.source = array
    }

    private val kind: Int
    private var index = 0

    // The wrapped iterator (kind 0) or the array (kind 1)
    private val source: Any

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> (source as Iterator<*>).hasNext()
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> return IndexedValue(checkIndexOverflow(index++), (source as Iterator<*>).next())
            else -> {
                try {
                    return (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    index -= 1
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }
}
