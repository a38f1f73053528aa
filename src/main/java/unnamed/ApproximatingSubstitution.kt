/*
 * Wraps another substitution, passing each non-null result through approximate with the type's
 * parameter descriptor, and reports the approximate flag as isApproximation.
 */
package unnamed

class ApproximatingSubstitution(
        substitution: TypeSubstitution,
        val approximate: Boolean,
) : DelegatingSubstitution(substitution) {
    override val isApproximation: Boolean
        get() = approximate

    override fun substitute(type: StatusItem): TypeProjection? {
        return substitution.substitute(type)?.let {
            approximate(it, type.constructor.declarationDescriptor as? TypeParameterDescriptor)
        }
    }

}
