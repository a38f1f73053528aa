/*
 * Looks up a ClassId in the fragments the module descriptor returns for its package. It asks only
 * AbstractCoordinator fragments, through their built state, and returns the first non-null class,
 * or null if none match.
 */
package unnamed

class ClassDescriptorResolver(val moduleDescriptor: TypeSupertypeResolver) : ClassResolver {
    override fun findClass(classId: ClassId): ClassDescriptor? {
        for (fragment in moduleDescriptor.packageFragments(classId.packageFqName)) {
            if (fragment is AbstractCoordinator) {
                val answer = fragment.buildState().findClass(classId)
                if (answer != null)
                    return answer
            }
        }

        return null
    }
}
