/*
 * Turns descriptors into runtime wrappers bound to one container. Properties become property
 * objects chosen by mutability and receiver count. Class, getter, setter and fallback descriptors
 * become a DescriptorAccessor, and all other kinds yield null. The unit data argument carries
 * nothing.
 */
package unnamed

open class DescriptorDataVisitor(
    val container: ContainerContext
) : DescriptorVisitor<Any?, Unit> {
    override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Unit) =
        visitDescriptor(descriptor, data)

    override fun visitPackageFragmentDescriptor(
        descriptor: PackageFragmentDescriptor,
        data: Unit
    ): Any? = null

    override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Unit
    ): Any {
        val jvmSignature = descriptor as DeserializedPropertyDescriptor

        // Counts the dispatch and extension receivers, 0 to 2.
        val arity = listOf(descriptor.dispatchReceiverParameter, descriptor.extensionReceiverParameter).count { it != null }

        // Mutability picks the family and receiver count picks the class. For example, a var with
        // no receivers gives MutablePropertyImpl, while a val declared as an extension inside a
        // class has both receivers, so its arity is 2 and it gives PropertyImpl1. The cast to
        // VariableDescriptorImpl throws for descriptors of any other class.
        return (if ((descriptor as VariableDescriptorImpl).isVar) when (arity) {
            0 -> MutablePropertyImpl<Any?>(container, descriptor)
            1 -> MutablePropertyImpl0<Any?>(container, descriptor)
            2 -> MutablePropertyImpl1<Any?>(container, descriptor)
            else -> null
        } else when (arity) {
            0 -> PropertyImpl<Any?>(container, descriptor)
            1 -> PropertyImpl0<Any?>(container, descriptor)
            2 -> PropertyImpl1<Any?>(container, descriptor)
            else -> null
        }) ?: throw KotlinReflectionNotFoundError("Unsupported property: $descriptor", 2)
    }

    override fun visitPropertyGetterDescriptor(
        descriptor: PropertyGetterDescriptor,
        data: Unit
    ) = visitDescriptor(descriptor, data)

    override fun visitPropertySetterDescriptor(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e,
        data: Unit
    ) = visitDescriptor(descriptor, data)

    override fun visitValueParameterDescriptor(
        descriptor: ValueParameterDescriptor,
        data: Unit
    ): Any? = null

    override fun visitTypeParameterDescriptor(
        descriptor: TypeDescriptor,
        data: Unit
    ): Any? = null

    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Unit): Any? =
        null

    override fun visitScriptDescriptor(
        descriptor: ScriptDescriptor,
        data: Unit
    ): Any? = null

    override fun visitTypeAliasDescriptor(
        descriptor: TypeAliasDescriptor,
        data: Unit
    ): Any? = null

    override fun visitFunctionDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.k, data: Unit): Any? = null

    override fun visitReceiverParameterDescriptor(
        descriptor: ReceiverParameterDescriptor,
        data: Unit
    ): Any? = null

    /**
     * This is the fallback for class, getter and setter descriptors, which delegate here. Each
     * call builds a new DescriptorAccessor over the shared container.
     */
    override fun visitDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.g, data: Unit): Any? =
        DescriptorAccessor(container, descriptor)
}
