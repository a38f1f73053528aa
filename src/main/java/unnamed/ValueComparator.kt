/*
 * Orders descriptors by Descriptors.compare, treating a null result as equal (0).
 */
package unnamed

internal object ValueComparator : (Descriptor, Descriptor) -> Int {
    override fun invoke(first: Descriptor, second: Descriptor): Int = Descriptors.compare(first, second) ?: 0
}
