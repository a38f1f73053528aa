/*
 * Describes a class-like symbol: classifier extra info, external flag, and type parameters.
 */
package unnamed

interface ClassDescriptorLike : SymbolDescriptorHolder, ItemSource{
    fun getClassifierInfo(): ExtraMarker?
    fun isExternal(): Boolean
    fun getTypeParameterList(): List<TypeParameterEntry>
}
