/*
 * Builds Handlers for a Looper, preferring asynchronous ones whose messages are not held back by
 * sync barriers, and keeps an executor on the main looper.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null if building the async main handler or the executor throws.
     */
    val mainExecutor: Executor? = runCatching {
        HandlerExecutor(createHandler(Looper.getMainLooper(), async = true), null, false)
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        return when {
            // API 28 and later provide Handler.createAsync, called here by reflection.
            Build.VERSION.SDK_INT >= 28 ->
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler

            else ->
                try {
                    // Older releases have a hidden (Looper, Callback, Boolean) constructor;
                    // passing true marks the handler async.
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    ctor.newInstance(looper, null, true)
                } catch (_: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(looper)
                }
        }
    }

}
