/*
 * Abstract simple type that forwards annotations, constructor, arguments, nullability and
 * attributes to its delegate. Subclasses supply createWithDelegate, and refine uses it to rewrap
 * the refined delegate, so refinement keeps the wrapper's own class around the new type.
 */
package unnamed

internal abstract class DelegatingSimpleType : SimpleType() {
    abstract val delegate: SimpleType

    override val annotations: TypeAnnotations get() = delegate.annotations
    override val constructor: TypeConstructor get() = delegate.constructor
    override val arguments: List<TypeProjection> get() = delegate.arguments
    override val isMarkedNullable: Boolean get() = delegate.isMarkedNullable
    override val attributes: TypeAttributes get() = delegate.attributes

    abstract fun createWithDelegate(delegate: SimpleType): DelegatingSimpleType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        createWithDelegate(kotlinTypeRefiner.refineType(delegate) as SimpleType)
}
