/*
 * Interface for items that expose their name as an m22 value.
 */
package unnamed

interface NamedItem2 {
    fun getName(): m22
}
