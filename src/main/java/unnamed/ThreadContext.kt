/*
 * Applies and restores per-thread state for the ThreadContextElements of a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = nh3("NO_THREAD_ELEMENTS")

/**
 * Undoes prepareThreadContext: kk3 entries are restored in reverse order of setup, and a single
 * element is found again with ElementFinder.
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is kk3) {
        for (i in oldState.c.size - 1 downTo 0) {
            oldState.c[i]!!.restoreThreadContext(context, oldState.b[i])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = context.fold<Any?>(null, ElementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Counts elements only when oldState is null. A count of 0 gives NO_THREAD_ELEMENTS, two or more
 * give a kk3 filled by StateCollector, and a single element returns its own prior state.
 */
fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement =
        oldState ?: context.fold<Any?>(0, ElementCounter)!!
    return when {
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold<Any?>(kk3(context, countOrElement as Int), StateCollector)
        else -> {
            (countOrElement as ThreadContextElement<*>).updateThreadContext(context)
        }
    }
}
