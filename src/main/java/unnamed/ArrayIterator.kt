/*
 * Reads an array two slots per call; kind 0 returns both slots as an entry, 1 the first slot,
 * anything else the second.
 */
package unnamed

class ArrayIterator<K, V>(val kind: Int) : BaseArrayIterator<K, V>() {

  override fun next(): Any? {
    when (kind) {
      0 -> {
        index += 2
        return ImmutableEntry(array[index - 2], array[index - 1])
      }

      1 -> {
        index += 2
        return array[index - 2]
      }

      else -> {
        index += 2
        return array[index - 1]
      }
    }
  }
}
