/*
 * Fold step that counts ThreadContextElements. Starting from 0, the first one found replaces the
 * count with the element itself. A second makes 2, and each further one adds 1. All other elements
 * pass the accumulator through unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ElementCounter : ArityLambda<Any?>(2), Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is ThreadContextElement<*>) {
            return ((countOrElement as? Int) ?: 1).let { n -> if (n == 0) element else n + 1 }
        }
        return countOrElement
    }
}
