/*
 * Joins three interfaces and adds one read-only descriptor property of type i91.
 */
package unnamed

interface SymbolDescriptorHolder : d91, fa1, ha1 {
    val descriptor: i91
}
