/*
 * Coroutine exception handler element that, on API 26 and 27 only, passes the exception to the
 * thread's uncaught exception pre-handler. The static getUncaughtExceptionPreHandler method is
 * looked up by reflection once and cached; on other API levels onFailure does nothing.
 */
package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class UncaughtExceptionHandlerCompat : ContextElement(ExceptionHandlerElement.ExceptionHandlerKey), ExceptionHandlerElement {
    // Holds this until the lookup ran, then the found method or null
    @Volatile
    private var _preHandler: Any? = this

    override fun onFailure(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            val preHandler = _preHandler
            val method = if (preHandler !== this) {
                preHandler as Method?
            } else {
                runCatching {
                    // A missing method, or one not public and static, is cached as null, so later
                    // failures skip both lookup and handler.
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                }.getOrNull().also { _preHandler = it }
            }
            // Invoked with a null receiver as a static call; a result that is not a handler is
            // ignored.
            val handler = method?.invoke(null) as? Thread.UncaughtExceptionHandler

            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
