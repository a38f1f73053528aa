/*
 * Model element exposing supertypes, classifier lookup by qualified name, and type-parameter
 * presence.
 */
package unnamed

interface ClassifierCollection : ModelElement{
    val supertypes: Collection<ClassDescriptorInfo>
    fun findClassifier(name: QualifiedName): ClassDescriptorInfo?
    fun hasTypeParameters(): Boolean
}
