/*
 * Maps a key to a list of strings; Empty returns an empty list for any key.
 */
package unnamed

fun interface StringListProvider {

    fun load(key: String): List<String>

    object Empty : StringListProvider {
        override fun load(key: String): List<String> {
            return emptyList()
        }
    }
}
