/*
 * Holds a single AdVisibility in a read-only property.
 */
package unnamed

class WrappedValue(val value: AdVisibility)
