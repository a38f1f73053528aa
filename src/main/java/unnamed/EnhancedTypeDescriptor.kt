/*
 * Marker annotation descriptor where only its presence carries meaning. Reading any of its three
 * properties throws IllegalStateException through error(), and only toString gives an answer.
 */
package unnamed

object EnhancedTypeDescriptor : AnnotationDescriptor {
    override val type: StatusItem get() = throwUnsupported()
    override val allValueArguments: Map<MemberName, AnnotationValue<*>> get() = throwUnsupported()
    override val source: SourceElement get() = throwUnsupported()
    override fun toString() = "[EnhancedType]"

    private fun throwUnsupported(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")
}
