/*
 * Filters reflected methods, rejecting synthetic ones and, on enum classes, the values() and
 * valueOf(String) accessors; every other method passes.
 */
package unnamed

import java.lang.reflect.Method

class EnumMethodFilter(
    val classDescriptor: ReflectedClass,
) : ArityLambda<Boolean>(1), Function1<Method, Boolean> {
    override fun invoke(method: Method): Boolean {
        if (method.isSynthetic) {
            return false
        }
        if (classDescriptor.isEnumClass) {
            val methodName = method.name
            val isEnumAccessor =
                when {
                    "values" == methodName -> {
                        method.parameterTypes.isEmpty()
                    }

                    "valueOf" == methodName -> {
                        // valueOf is rejected only when its one parameter is a String, so an
                        // overload such as valueOf(Int) still passes the filter.
                        method.parameterTypes.contentEquals(
                            arrayOf(String::class.java),
                        )
                    }

                    else -> {
                        false
                    }
                }
            if (isEnumAccessor) {
                return false
            }
        }
        return true
    }

}
