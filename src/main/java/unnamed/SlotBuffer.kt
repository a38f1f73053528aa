/*
 * Holds an owner coroutine context, a cursor, and equally sized value and slot arrays.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class SlotBuffer(val owner: CoroutineContext, size: Int) {
    var cursor = 0
    val values = arrayOfNulls<Any>(size)
    val slots = arrayOfNulls<SlotElement>(size)
}
