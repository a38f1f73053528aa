/*
 * Builds the Kotlin type for a flexible type id. Only "kotlin.jvm.PlatformType" is recognised: it
 * yields FlexibleTypeImpl when the language settings support flexible nullability, and
 * KotlinTypeFactory.createFlexible otherwise. Any other id falls through to an error type that
 * records the id and both bounds.
 */
package unnamed

object FlexibleTypeFactory : FlexibleTypeCreator {
    override fun createFlexibleType(
        languageVersionSettings: LanguageVersionSettings,
        flexibleId: String,
        lowerBound: SimpleType,
        upperBound: SimpleType
    ): KotlinType {
        when (flexibleId) {
            "kotlin.jvm.PlatformType" -> {
                return if (languageVersionSettings.supportsFeature(LanguageFeature.FLEXIBLE_NULLABILITY)) {
                    FlexibleTypeImpl(lowerBound, upperBound)
                } else {
                    KotlinTypeFactory.createFlexible(lowerBound, upperBound)
                }
            }
        }
        return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
    }
}
