/*
 * Contract for a named, annotated declaration container that exposes its members and a membership
 * test.
 */
package unnamed

interface NamedCollectionSource<T> : DeclarationContainer, AnnotatedElement {
    fun getName(): String

    operator fun contains(value: Any?): Boolean

    override fun hashCode(): Int

    fun getMembers(): Collection<Element<T>>
}
