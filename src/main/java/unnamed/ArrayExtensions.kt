package unnamed

/**
 * The list has a fixed size, so add or remove on it throws UnsupportedOperationException.
 */
public fun <T> Array<out T>.asList(): List<T> {
    @Suppress("UNCHECKED_CAST")
    val thisCollection = this as Array<T>
    // A reference hands over the array itself, so the list stays backed by it
    val asListFunction: (Array<T>) -> List<T> = java.util.Arrays::asList
    return asListFunction(thisCollection)
}

/**
 * Copies endIndex - startIndex bytes: startIndex 2 and endIndex 5 copy three bytes to
 * destination[offset..offset+2].
 */
public fun ByteArray.copyBytesRange(
    destination: ByteArray,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): ByteArray {
    // Range errors, including endIndex < startIndex, come from System.arraycopy as
    // IndexOutOfBoundsException.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

/**
 * Works like the byte version, but all four arguments are required.
 */
public fun IntArray.copyIntsRange(
    destination: IntArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): IntArray {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

/**
 * Copies this array or its subrange into the [destination] array and returns that array.
 *
 * It's an error if subrange destination size is lesser than the size of this subrange.
 *
 * @param destinationOffset the start offset in the target array,
 *  the default value being `0`.
 * @param startIndex the beginning (inclusive) of the subrange to be copied, 0 by default.
 * @param endIndex the end (exclusive) of the subrange to be copied, size of this array by default.
 *
 * @throws IndexOutOfBoundsException when the subrange doesn't fit into the destination array
 *  starting at the specified [destinationOffset],
 *  or when that index is out of the destination array indices range.
 */
public fun <T> Array<out T>.copyObjectsRange(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
): Array<T> {
    // An element that cannot be stored in the destination's runtime type throws
    // ArrayStoreException.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

/**
 * Returns a new array which is a copy of the specified range of the original array.
 *
 * @param fromIndex the start of the range (inclusive) to copy.
 * @param toIndex the end of the range (exclusive) to copy.
 */
public fun <T> Array<out T>.sliceArray(fromIndex: Int, toIndex: Int): Array<T> {
    // copyOfRange alone accepts toIndex beyond size and pads with nulls, so toIndex is checked
    // first.
    checkToIndex(toIndex, size)

    @Suppress("UNCHECKED_CAST")
    val thisCollection = this as Array<T>
    // Returns a new array: size 5 with fromIndex 1 and toIndex 4 yields three elements.
    return java.util.Arrays.copyOfRange(thisCollection, fromIndex, toIndex)
}

/**
 * Fills original array with the provided value.
 *
 * @param fromIndex the start of the range (inclusive) to fill, 0 by default.
 * @param toIndex the end of the range (exclusive) to fill, size of this array by default.
 *
 * @throws IndexOutOfBoundsException or [IllegalArgumentException] when [fromIndex] or [toIndex] are out of range of this array indices or
 *  when `fromIndex > toIndex`.
 */
public fun <T> Array<T>.fillRange(value: T, fromIndex: Int = 0, toIndex: Int = size) {
    // An empty range, where fromIndex equals toIndex, leaves the array unchanged.
    java.util.Arrays.fill(this, fromIndex, toIndex, value)
}
