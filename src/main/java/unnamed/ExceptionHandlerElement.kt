package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that is notified of exceptions raised in a context.
 */
interface ExceptionHandlerElement : CoroutineContext.Element {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun onFailure(context: CoroutineContext, throwable: Throwable)

    /**
     * Single key under which this element is stored and looked up in a CoroutineContext.
     */
    object ExceptionHandlerKey : CoroutineContext.Key<ExceptionHandlerElement>
}
