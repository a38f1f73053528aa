/*
 * Wraps a Java class as a named member whose job getter builds a new type object on every read,
 * chosen by the class kind: primitive, array, wildcard or other classifier.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.WildcardType

class ClassTypeImpl(member: MemberName, val jClass: Class<*>) : NamedBase(member, null), ScopeJobProvider
{
    override val job
        get() = when
        {
            jClass.isPrimitive -> PrimitiveTypeImpl(jClass)

            (jClass as Any) is GenericArrayType || jClass.isArray -> ArrayTypeImpl(jClass)

            (jClass as Any) is WildcardType -> WildcardTypeImpl(jClass as WildcardType)

            else -> ClassifierTypeImpl(jClass)
        }
}
