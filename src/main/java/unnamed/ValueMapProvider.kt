/*
 * Supplies values grouped under string keys, each key mapping to a list.
 */
package unnamed

interface ValueMapProvider {

    fun getValuesByKey(): Map<String, List<Any?>>

}
