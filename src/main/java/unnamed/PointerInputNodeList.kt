/*
 * Holds child x52 nodes and fans cancel, final-pass and change dispatch out to each of them in
 * order. Two pruning methods remove children while walking the list in place. One removes a
 * pointer id and drops children left empty. The other drops children whose b.a() is false and
 * recurses into the rest.
 */
package unnamed

open class PointerInputNodeList {
    /**
     * Starts with an array of 16 empty slots and a count of 0.
     */
    val children = j22<x52>(arrayOfNulls<x52>(16), 0)

    open fun cancel() {
        val size = children.m
        if (size > 0) {
            var index = 0
            val content = children.k
            do {
                (content[index] as x52).cancel()
            } while (++index < size)
        }
    }

    /**
     * Every child is dispatched even after one returns true, and the result is their OR. For
     * example, [false, true, false] gives true, and all three children run.
     */
    open fun dispatchFinalPass(): Boolean {
        var hasUnconsumedEvent = false
        val size = children.m
        if (size > 0) {
            val content = children.k
            var index = 0
            do {
                val node = content[index] as x52
                // The child is called before hasUnconsumedEvent is checked, so the OR does not
                // short-circuit and skip later children.
                if (node.dispatchFinalPass() || hasUnconsumedEvent) {
                    hasUnconsumedEvent = true
                }
            } while (++index < size)
        }
        return hasUnconsumedEvent
    }

    open fun dispatchChanges(
        changes: Map<pe2, qe2>,
        parentCoordinates: sj1,
        pointerEvent: p9
    ): Boolean {
        var hasUnconsumedEvent = false
        val size = children.m
        if (size > 0) {
            val content = children.k
            var index = 0
            do {
                val node = content[index] as x52
                // The same no-short-circuit order as in dispatchFinalPass keeps every child
                // receiving the changes.
                if (node.dispatchChanges(changes, parentCoordinates, pointerEvent) ||
                    hasUnconsumedEvent
                ) {
                    hasUnconsumedEvent = true
                }
            } while (++index < size)
        }
        return hasUnconsumedEvent
    }

    // Removes the pointer from every child; children left empty are dropped
    fun removePointerId(internalPointerEvent: Long) {
        // i advances only when a child is kept, because removing index i moves the next child into
        // that slot.
        var i = 0
        while (i < children.m) {
            val pointerInputChangeEventProcessor = children.k[i] as x52
            val pointerId = pe2(internalPointerEvent)
            pointerInputChangeEventProcessor.c.j(pointerId)

            // An empty child is removed without recursing; a non-empty one passes the removal down
            // to its own children.
            if (pointerInputChangeEventProcessor.c.i()) {
                children.k(i)
            } else {
                pointerInputChangeEventProcessor.removePointerId(internalPointerEvent)
                i++
            }
        }
    }

    // Drops and cancels children whose b.a() check fails, then recurses into the rest
    fun removeDetachedChildren() {
        // As in removePointerId, the index advances only for kept children. A dropped child is
        // removed first and then cancelled.
        var i = 0
        while (i < children.m) {
            val pointerInputChangeEventProcessor = children.k[i] as x52
            if (!pointerInputChangeEventProcessor.b.a()) {
                children.k(i)
                pointerInputChangeEventProcessor.cancel()
            } else {
                i++
                pointerInputChangeEventProcessor.removeDetachedChildren()
            }
        }
    }
}
