/*
 * Abstract descriptor whose string form comes only from its visibility; subclasses supply the
 * container, the parent and an applicability check.
 */
package unnamed

abstract class Descriptor {

    abstract fun getVisibility(): DescriptorVisibility

    abstract fun getContainer(): String

    final override fun toString(): String = getVisibility().describe()

    abstract fun getParent(): Descriptor

    abstract fun isApplicable(
        effectiveWhen: EffectiveWhen,
        receiverTypeRef: TypeRef,
        symbol: CallableMemberDescriptor,
        implicitReceiverTypeRef: Boolean
    ): Boolean
}
