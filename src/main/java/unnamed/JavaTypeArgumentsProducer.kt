/*
 * Deferred producer that returns the type arguments of the owner's Java type, and throws if that
 * type is null.
 */
package unnamed

class JavaTypeArgumentsProducer(private val owner: JavaTypeOwner) : PagerCallback<Any?> {
    override fun invoke(): Any? {
        return ReflectTypes.typeArgumentsOf(owner.javaType!!)
    }
}
