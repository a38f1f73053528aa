/*
 * Looks up a class's supertypes, and its members accepted by a filter.
 */
package unnamed

interface TypeSupertypeResolver {
    fun getSupertypes(internalClassName: ss0): List<ab2>
    fun findMatchingMembers(className: ss0, methodFilter: (m22) -> Boolean): Collection<ss0>
}
