package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Brackets an operation with enter() and exit(); if the operation outlasts its timeout or
 * deadline, the watchdog thread calls timedOut().
 */
open class AsyncTimeout : Timeout() {
    /**
     * True if this node is currently in the queue.
     */
    var inQueue = false

    /**
     * The next node in the linked list.
     */
    var next: AsyncTimeout? = null

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    var timeoutAt = 0L

    fun enter() {
        // Calling enter() twice without exit() in between is rejected.
        check(!inQueue) { "Unbalanced enter/exit" }
        val timeoutNanos = this.timeoutNanos
        val hasDeadline = this.hasDeadline
        // With neither a timeout nor a deadline nothing is queued, so a later exit() returns
        // false.
        if (timeoutNanos == 0L && !hasDeadline) {
            return
        }
        inQueue = true
        synchronized(AsyncTimeout::class.java) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (head == null) {
                head = AsyncTimeout()
                Watchdog().start()
            }

            val now = System.nanoTime()

            // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
            // newer times (like now + timeout) may actually be lower; let's fix that with min().
            if (timeoutNanos != 0L && hasDeadline) {
                // Use the earliest of the two timeouts.
                timeoutAt = now + minOf(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            // Nodes are ordered by time remaining from now rather than by raw nanoTime values, so
            // the order still holds if nanoTime wraps.
            var prev = head!!

            while (true) {
                // The strict comparison places a new node after existing nodes with the same
                // remaining time.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    this.next = prev.next
                    prev.next = this
                    // The watchdog only waits on the first node, so it needs waking only when that
                    // node changes.
                    if (prev === head) {
                        (AsyncTimeout::class.java as Object).notify() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.next!!
            }
        }
    }

    /** Removes this node from the queue. Returns true if it was no longer in the queue, i.e. it timed out. */
    fun exit(): Boolean {
        // An exit() with no queued enter(), including one with no timeout, reports false.
        if (!inQueue) return false
        inQueue = false
        // Remove the node from the linked list.
        synchronized(AsyncTimeout::class.java) {
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = this.next
                    this.next = null
                    // Still in the list means the watchdog has not removed it, so it has not timed
                    // out.
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /**
     * Invoked by the watchdog thread when the time between calls to [enter] and [exit] has
     * exceeded the timeout.
     */
    open fun timedOut() {}

    /**
     * Returns an [IOException] to represent a timeout. By default this method returns
     * [InterruptedIOException]. If the [cause] is non-null it is set as the cause of the
     * returned exception.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread does not keep the JVM alive after other threads finish.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout? = null
                    // The lock is released before timedOut() runs, so a slow callback does not
                    // block enter() or exit().
                    synchronized(AsyncTimeout::class.java) {
                        timedOut = awaitTimeout()

                        // The queue is completely empty. Let this thread exit and let another watchdog
                        // thread get created on the next call to enter().
                        if (timedOut === head) {
                            // Cleared under the lock, so the next enter() sees null and starts a
                            // new watchdog.
                            head = null
                            return
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    companion object {
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 s is 60,000 ms, which is 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on AsyncTimeout.class. This lock guards the queue.
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started.
         */
        var head: AsyncTimeout? = null

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting, and
         * there continues to be no node after waiting [IDLE_TIMEOUT_MILLIS]. It returns null if a
         * new node was inserted while waiting. Otherwise this returns the node being waited on that has
         * been removed.
         */
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                // wait() can return early through notify() or a spurious wakeup, so the elapsed
                // time is measured and checked.
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                return if ((head!!.next == null && (System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS))) {
                    head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // For example, waitNanos = 1,500,000 splits into wait(1, 500000).
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting is made complicated by the fact that we work in nanoseconds,
                // but the API wants (millis, nanos) in two arguments.
                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // Returns after the wait without removing anything, so the caller loops and checks
                // the head again.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            // Unlinking the node makes exit() fail to find it and report a timeout.
            node.next = null
            return node
        }
    }
}
