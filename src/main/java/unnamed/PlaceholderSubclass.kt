/*
 * Open, empty subclass of PlaceholderBase that adds no members and can be extended further.
 */
package unnamed

open class PlaceholderSubclass : PlaceholderBase()
