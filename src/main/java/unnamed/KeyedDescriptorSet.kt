/*
 * Answers name queries over a fixed descriptor collection with linear scans that compare each
 * descriptor's qualified name.
 */
package unnamed

class KeyedDescriptorSet(val descriptors: Collection<NamedDescriptor>) : ListUpdater {
    override fun update(
        name: QualifiedName,
        result: MutableCollection<NamedDescriptor>
    ) {
        // Appends matches without clearing result, so earlier entries and duplicates are kept.
        for(descriptor in descriptors){
            if (descriptor.getQualifiedName() == name){
                result.add(descriptor)
            }
        }
    }

    override fun findAll(name: QualifiedName):List<NamedDescriptor>{
        return descriptors.filter { it.getQualifiedName() == name }
    }

    // Returns true when no descriptor carries the given name.
    override fun isEmpty(name: QualifiedName): Boolean {
        return descriptors.none { it.getQualifiedName() == name }
    }

    override fun findMatchingMembers(
        name: QualifiedName,
        nameFilter: (ShortName) -> Boolean
    ): Collection<QualifiedName> {
        // Yields the name of each descriptor directly under name, skipping root names; one entry
        // per descriptor, so repeats remain.
        return descriptors.asSequence().map {
            it.getQualifiedName()
        }.filter {
            !it.isRoot() && it.parent() == name
        }.toList()
    }
}
