/*
 * Immutable value describing how a type is used, plus its flexibility, raw and
 * annotation-parameter flags, the type parameters visited so far and an optional default type. It
 * extends wi0 and overrides a to d to return these fields. Every change goes through copy, which
 * builds a new instance, so withIsRaw, withFlexibility and d never alter the receiver.
 */
package unnamed

class JavaTypeAttributes(
    val howThisTypeIsUsed: qs3,
    val flexibility: cb1 = cb1.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<sr3>? = null,
    val defaultType: e13? = null
) : wi0(howThisTypeIsUsed, visitedTypeParameters, defaultType)
{
    fun copy(howThisTypeIsUsed: qs3 = this.howThisTypeIsUsed,
             flexibility: cb1 = this.flexibility,
             isRaw: Boolean = this.isRaw,
             isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
             visitedTypeParameters: Set<sr3>? = this.visitedTypeParameters,
             defaultType: e13? = this.defaultType
    ): JavaTypeAttributes {
        return JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType)
    }

    override fun a(): e13? {
        return defaultType
    }

    override fun b(): qs3 {
        return howThisTypeIsUsed
    }

    override fun c(): Set<sr3>? {
        return visitedTypeParameters
    }

    /**
     * Adds typeParameter to a new set built with +, or starts a one-element set when nothing has
     * been visited yet; the receiver's own set is left as it was.
     */
    override fun d(typeParameter: sr3): wi0 {
        return copy(visitedTypeParameters = visitedTypeParameters?.let { it + typeParameter }
            ?: setOf(typeParameter))
    }

    /**
     * visitedTypeParameters takes no part in equality, so two attributes that differ only in
     * visited parameters are equal; hashCode skips that field too, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is JavaTypeAttributes) {
            return other.defaultType == defaultType &&
                    other.howThisTypeIsUsed == howThisTypeIsUsed &&
                    other.flexibility == flexibility &&
                    other.isRaw == isRaw &&
                    other.isForAnnotationParameter == isForAnnotationParameter
        }
        return false
    }
    fun withIsRaw(isRaw: Boolean): JavaTypeAttributes {
        return copy(isRaw = isRaw)
    }

    fun withFlexibility(flexibility: cb1): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }
    /**
     * Each step computes result + result*31 + h, which is 32*result + h; with no default type,
     * result starts at 0, so the first step yields the usage's hash alone.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        return result + result * 31 + if (isForAnnotationParameter) 1 else 0
    }
    override fun toString(): String {
        return "JavaTypeAttributes(" +
                "howThisTypeIsUsed=" + howThisTypeIsUsed + ", " +
                "flexibility=" + flexibility + ", " +
                "isRaw=" + isRaw + ", " +
                "isForAnnotationParameter=" + isForAnnotationParameter + ", " +
                "visitedTypeParameters=" + visitedTypeParameters + ", " +
                "defaultType=" + defaultType +
                ")"
    }
}
