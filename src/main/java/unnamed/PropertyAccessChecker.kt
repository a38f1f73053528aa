/*
 * Returns true only when every Java member behind the property is marked accessible: the field,
 * the getter and, for mutable properties, the setter. An absent member counts as accessible.
 */
package unnamed

object PropertyAccessChecker {
    @JvmStatic
    fun isPubliclyAccessible(mutableProperty: ReflectCallable<*>) =
        if (mutableProperty is ReflectMutableProperty<*>) {
            mutableProperty.javaField?.isAccessible ?: true && mutableProperty.getter.javaMethod?.isAccessible ?: true && mutableProperty.setter.javaMethod?.isAccessible ?: true
        } else {
            (mutableProperty as ReflectProperty<*>).run {
                javaField?.isAccessible ?: true && getter.javaMethod?.isAccessible ?: true
            }
        }
}
