/*
 * Helpers that tell whether descriptors and Kotlin types belong to inline classes and that find an
 * inline class's underlying type. Type checks go through the type constructor's declaration
 * descriptor; property checks compare a property's name with the underlying property name taken
 * from its containing class via getJsName.
 */
package unnamed

private val jvmInlineAnnotation = ClassId.topLevel(FqName("kotlin.jvm.JvmInline"))

fun kotlin.reflect.jvm.internal.impl.descriptors.a.isJvmInlineProperty(): Boolean =
    this is PropertyGetterDescriptor && correspondingProperty.isInlinePropertyAccessor()

fun DeclarationDescriptor.isInlineClassType(): Boolean =
    this is ClassDescriptor && valueClassRepresentation is InlineClassRepresentation<*>

fun KotlinType.isInlineType(): Boolean {
    val declarationDescriptor = constructor.declarationDescriptor
    return declarationDescriptor != null && declarationDescriptor.isInlineClassType()
}

fun VariableDescriptor.isInlinePropertyAccessor(): Boolean {
    // Extension properties never count as the underlying property.
    if (extensionReceiverParameter != null) {
        return false
    }
    val descriptor = containingDeclaration
    val jsName = if (descriptor is ClassDescriptor) descriptor.getJsName() else null
    val propertyName = jsName?.underlyingPropertyName
    return propertyName == name
}

val KotlinType.inlineClassUnderlyingType: KotlinType?
    get() {
        val declarationDescriptor = constructor.declarationDescriptor
        val inlineClass = if (declarationDescriptor is ClassDescriptor) declarationDescriptor else null
        val jsName = inlineClass?.getJsName()
        // Null when the constructor has no class descriptor or getJsName gives null.
        return jsName?.underlyingType
    }
