package unnamed

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

/** Reflective handle to setRemoveOnCancelPolicy, or null when it cannot be looked up. */
object RemoveOnCancelPolicyHolder {
    @JvmField
    val removeOnCancelPolicyMethod: Method? = runCatching {
        // getMethod throws when the method cannot be found; runCatching turns that failure into a
        // null handle.
        ScheduledThreadPoolExecutor::class.java.getMethod(
            "setRemoveOnCancelPolicy",
            Boolean::class.javaPrimitiveType
        )
    }.getOrNull()
}
