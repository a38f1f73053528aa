@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Invokes this handler for [element]. A failure is returned as a new [UndeliveredElementException],
 * or added as suppressed to the given one.
 */
internal fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: UndeliveredElementException?
): UndeliveredElementException? =
    try {
        invoke(element)
        // On success the given exception, possibly null, passes through unchanged.
        undeliveredElementException
    } catch (ex: Throwable) {
        // A new exception is made when none exists or ex is already its cause, so one throwable is
        // never both cause and suppressed.
        if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
            UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        } else {
            undeliveredElementException.addSuppressed(ex)
            undeliveredElementException
        }
    }
