/*
 * Updates or checks entry lists looked up by QualifiedName identifiers.
 */
package unnamed

interface ListUpdater : TypeSupertypeResolver {
    fun update(identifier: QualifiedName, newItems: MutableCollection<ListEntry>)
    fun isEmpty(identifier: QualifiedName): Boolean
}
