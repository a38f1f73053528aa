/*
 * Declaration element that exposes its collection of upper-bound types.
 */
package unnamed

interface BoundedTypeParameter : DeclarationElement {
    fun getUpperBounds(): Collection<BoundType>
}
