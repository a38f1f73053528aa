/*
 * Base for types that wrap a Java reflection Type; equality, hash code and text form all follow
 * getJavaType.
 */
package unnamed

import java.lang.reflect.Type

abstract class ReflectedType : ExtraMarker {
    abstract fun getJavaType(): Type

    /**
     * Returns the first supertype whose class id names fqName; supertypes without a class id never
     * match, and the result is null if nothing matches.
     */
    override fun findClassifier(fqName: FqName): ClassDescriptorInfo? {
        return getSupertypes().firstOrNull { i ->
            i.getClassId()?.toFqName() == fqName
        }
    }

    override fun equals(other: Any?) =
        other is ReflectedType && getJavaType() == other.getJavaType()

    override fun hashCode() = getJavaType().hashCode()

    override fun toString(): String {
        return "${javaClass.name}: ${getJavaType()}"
    }

}
