/*
 * Models a flexible type spanning a lower and an upper SimpleType, with the lower bound as
 * delegate. Most operations apply the same change to both bounds and build a new flexible type,
 * through KotlinTypeFactory.flexibleType or the constructor.
 */
package unnamed

/**
 * Represents flexible [SimpleType]s which are both lower and upper bounds.
 */
class FlexibleSimpleType(lowerBound: SimpleType, upperBound: SimpleType) :
        FlexibleType(lowerBound, upperBound),
        EnhancementCapable {
    override val delegate: SimpleType
        get() = lowerBound

    override fun render(renderer: TextRenderer, options: DescriptorRenderOptions): String {
        // Debug mode shows the raw range, as in (A..B); otherwise the renderer combines both
        // rendered bounds with the type's names.
        return if (options.debugMode) {
            StringUtil.start('(')
                    .append(renderer.renderType(lowerBound))
                    .append("..")
                    .append(renderer.renderType(upperBound))
                    .append(')')
                    .toString()
        } else {
            renderer.renderFunction(
                    renderer.renderType(lowerBound),
                    renderer.renderType(upperBound), TypeNames.of(this))
        }
    }

    /**
     * Both refined bounds are cast back to SimpleType, so a refiner returning another kind throws
     * ClassCastException.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): FlexibleType {
        return FlexibleSimpleType(
                kotlinTypeRefiner.refineType(lowerBound) as SimpleType,
                kotlinTypeRefiner.refineType(upperBound) as SimpleType)
    }

    override fun enhance(replacement: StatusItem): StatusItem {
        val unwrapped = replacement.unwrap()
        // The replacement's unwrapped form is made flexible and passed, together with that
        // unwrapped form, to DelayUtils.selectEnhancement.
        return DelayUtils.selectEnhancement(
                when (unwrapped) {
                    is FlexibleType -> unwrapped

                    // A simple replacement becomes flexible between itself and its nullable form
                    is SimpleType -> KotlinTypeFactory.flexibleType(unwrapped, unwrapped.withNullability(true))
                }, unwrapped)
    }

    /**
     * True only when the lower bound's declaration is a type parameter and both bounds share one
     * constructor.
     */
    override val isTrivialFlexibility: Boolean
        get() = lowerBound.constructor.declarationDescriptor is TypeParameterDescriptor && lowerBound
                .constructor == upperBound.constructor

    override fun makeNullableAsSpecified(nullable: Boolean): UnwrappedType {
        return KotlinTypeFactory.flexibleType(lowerBound.withNullability(nullable),
                upperBound.withNullability(nullable))
    }

    override fun replaceAttributes(newAttributes: Attributes): UnwrappedType {
        return KotlinTypeFactory.flexibleType(
                lowerBound.withAttributes(newAttributes),
                upperBound.withAttributes(newAttributes))
    }

    override fun toString(): String {
        return StringUtil.start('(').append(lowerBound).append("..").append(upperBound).append(')').toString()
    }

}
