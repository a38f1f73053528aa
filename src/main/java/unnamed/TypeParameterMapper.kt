/*
 * Functional interface that maps a type parameter descriptor to a resolved parameter or null;
 * NullTypeParameterMapper maps every parameter to null.
 */
package unnamed

public fun interface TypeParameterMapper {
    public fun mapTypeParameter(javaTypeParameter: TypeParameterDescriptor): ResolvedTypeParameter?

    public object NullTypeParameterMapper : TypeParameterMapper {
        override fun mapTypeParameter(javaTypeParameter: TypeParameterDescriptor): ResolvedTypeParameter? = null
    }
}
