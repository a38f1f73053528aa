/*
 * Caller for a declaration with no backing member. It reports a null member, a void return type
 * and no parameters, and every call throws UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Type

object VoidCallable : Caller {

    override val member: Member?
        get() = null

    override val returnType: Type
        get() = Void.TYPE

    override val parameterTypes: List<Type>
        get() = emptyList()

    override fun call(args: Array<Any?>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
