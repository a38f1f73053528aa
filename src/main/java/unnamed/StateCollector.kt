/*
 * Fold step that, for each ThreadContextElement, applies its thread context with the a of the kk3.
 * It stores the returned old state in b and the element in c, both at index d.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object StateCollector : ArityLambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        state as kk3
        return when {
            element is ThreadContextElement<*> -> {
                @Suppress("UNCHECKED_CAST")
                val contextElement = element as ThreadContextElement<Any?>
                val threadState = contextElement.updateThreadContext(state.a)
                state.b[state.d] = threadState
                // d advances only for these elements, so kk3 must be sized to their count, as
                // prepareThreadContext does.
                state.c[state.d++] = contextElement
                state
            }
            else -> state
        }
    }
}
