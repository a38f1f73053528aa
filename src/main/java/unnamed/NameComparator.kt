/*
 * Orders items by name after casting both to Named; null names sort first.
 */
package unnamed

class NameComparator<T> : Comparator<T?> {
  override fun compare(left: T?, right: T?): Int {
    val leftName = (left as Named).name
    val rightName = (right as Named).name
    return compareValues(leftName, rightName)
  }
}
