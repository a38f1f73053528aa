/*
 * Implements a conflated channel that holds at most one element. A send either hands the element
 * to a waiting receiver or overwrites the held one, and the lost element goes to the
 * undelivered-element callback. The held value is read and written only under one lock, and a
 * receiver's resume is completed after the lock is released.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException

open class LatestValueChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : BaseChannel<E>(onUndeliveredElement) {
    val lock = ReentrantLock()
    /**
     * EMPTY means nothing is held; any other value is the one buffered element.
     */
    var value: Any = EMPTY

    /**
     * Called with the lock held. It returns the callback's failure for the old element instead of
     * throwing it, so the caller chooses when to throw.
     */
    fun replaceValue(newValue: Any): UndeliveredElementException? {
        val oldValue = value
        var undeliveredElementException: UndeliveredElementException? = null
        if (oldValue !== EMPTY) {
            @Suppress("UNCHECKED_CAST")
            undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(oldValue as E, null)
        }

        value = newValue
        return undeliveredElementException
    }

    override fun bufferDebugString(): String {
        lock.withLock {
            return "(value=$value)"
        }
    }

    override fun offer(element: E): Any {
        var idempotent: Any? = null
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            closed?.let {
                return@offer it
            }

            // Receivers only wait while nothing is held, so only then are they tried in queue
            // order. A closed marker ends the send.
            if (value === EMPTY) {
                while (true) {
                    val receive0 = takeFirstReceiver() ?: break
                    if (receive0 is ClosedWaiterNode) return@offer receive0
                    idempotent = receive0.tryResume(element, idempotent = idempotent)
                    if (idempotent != null) {
                        receive = receive0
                        break
                    }
                }
            }

            if (idempotent == null) {
                replaceValue(element)?.let {
                    throw it
                }

                return OK
            }
        }

        receive!!.completeResume(element)
        return receive!!.result
    }

    override fun enqueueReceiver(receiver: Receiver<E>): Boolean = lock.withLock {
        super.enqueueReceiver(receiver)
    }

    final override fun isBufferAlwaysEmpty(): Boolean = false
    final override fun isBufferAlwaysFull(): Boolean = false
    final override fun isBufferFull(): Boolean = false
    final override fun isSendSelectable(): Boolean = false

    /**
     * The held element is dropped under the lock, but its callback failure is thrown only after
     * the channel is closed.
     */
    override fun close(cancelled: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            undeliveredElementException = replaceValue(EMPTY)
        }

        super.close(cancelled)
        undeliveredElementException?.let { throw it }
    }

    override fun pollInternal(): Any {
        lock.withLock {
            val v = value
            if (v === EMPTY) {
                return closed ?: NULL
            } else {
                value = EMPTY
                return v
            }
        }
    }
}
