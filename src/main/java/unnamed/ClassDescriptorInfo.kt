/*
 * Contract for class descriptors, adding identity, static scope and constructors to the classifier
 * contract.
 */
package unnamed

interface ClassDescriptorInfo : ClassifierDescriptor {
    fun getValueClassRepresentation(): Boolean
    fun getStaticScope(): MemberScope
    fun getConstructors(): Collection<NamedItem2>
    fun getClassId(): ClassId
    fun getInnerClasses(): Boolean
}
