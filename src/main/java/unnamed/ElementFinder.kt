/*
 * Fold step that returns the first ThreadContextElement in fold order and keeps it. Until one is
 * found, the accumulator stays null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementFinder : ArityLambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(previous: Any?, element: CoroutineContext.Element): Any? {
        // A non-null accumulator must already be a ThreadContextElement, or this cast throws.
        val found = previous as ThreadContextElement<*>?
        return when {
            found != null -> found
            element is ThreadContextElement<*> -> element
            else -> null
        }
    }
}
