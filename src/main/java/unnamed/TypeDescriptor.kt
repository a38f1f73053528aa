/*
 * Describes a type as a callable member with its entries, format and metadata.
 */
package unnamed

interface TypeDescriptor : CallableMemberDescriptor {
    val format: TypeFormat
    val entries: List<TypeEntry>
    val typeName: FqName
    val isEmpty: Boolean
    val metadata: ListItem
}
