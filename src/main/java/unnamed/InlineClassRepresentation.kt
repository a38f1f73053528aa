/*
 * Holds one underlying property name and type, and returns them from a() as a one-pair list.
 */
package unnamed

class InlineClassRepresentation<Type : g13>(
    val underlyingPropertyName: m22,
    val underlyingType: Type
) : pw3<Type>() {
    override fun a(): List<Pair<m22, Type>> =
        listOf(Pair(underlyingPropertyName, underlyingType))

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
