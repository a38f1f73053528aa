/*
 * Bounded ring-buffer queue that keeps its head, tail and frozen and closed flags in one
 * atomically updated long, so each add or remove commits with a single compare-and-set on _state.
 * When the buffer cannot take an add, it is frozen, and allocateNext copies the pending elements
 * into a successor twice as large, linked through _next. Producers that raced the copy write their
 * elements over placeholders in that successor. Once the buffer is frozen, addLast reports
 * ADD_FROZEN and removeFirstOrNull reports FROZEN_MARKER, and after close, addLast reports
 * ADD_CLOSED.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// State layout: head in bits 0..29, tail in bits 30..59, then the frozen and closed flags
private const val HEAD_MASK = 0x3fffffffL
private const val TAIL_MASK = 0xfffffffc0000000L
private const val HEAD_SHIFT = 0
private const val TAIL_SHIFT = 30
private const val FROZEN_MASK = 0x1000000000000000L
private const val CLOSED_MASK = 0x2000000000000000L
private const val CLOSED_OR_FROZEN = 0x3000000000000000L
private const val MAX_CAPACITY_MASK = 0x3fffffff
/**
 * addLast spins instead of freezing only at this capacity or above, and only while the queue is at
 * most half full.
 */
private const val MIN_ADD_SPIN_CAPACITY = 1024

private const val ADD_SUCCESS = 0
private const val ADD_FROZEN = 1
private const val ADD_CLOSED = 2

/**
 * Head and tail are indices modulo 2^30, not slot numbers; the slot is found as index and mask.
 */
private val Long.head: Int get() = ((this and HEAD_MASK) shr HEAD_SHIFT).toInt()

private val Long.tail: Int get() = ((this and TAIL_MASK) shr TAIL_SHIFT).toInt()

private fun Long.updateHead(newHead: Int): Long = (this and HEAD_MASK.inv()) or (newHead.toLong() shl HEAD_SHIFT)

private fun Long.updateTail(newTail: Int): Long = (this and TAIL_MASK.inv()) or (newTail.toLong() shl TAIL_SHIFT)

class LockFreeQueue<E : Any>(val capacity: Int, val singleConsumer: Boolean) {

    companion object {
        @JvmField
        val FROZEN_MARKER = Symbol("REMOVE_FROZEN")

        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_next")

        @JvmField
        val STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueue::class.java, "_state")
    }

    // Because capacity is a power of two, index and mask gives the slot; for example, capacity 8
    // and index 13 give slot 5.
    val mask: Int = capacity - 1

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _state: Long = 0L

    var array: AtomicReferenceArray<Any?> = AtomicReferenceArray(capacity)

    init {
        // Capacity must fit the 30-bit index space and must be a power of two.
        check(mask <= MAX_CAPACITY_MASK)
        check(capacity and mask == 0)
    }

    // Placeholder in a successor for a slot whose tail index was reserved but whose element had
    // not been stored when the copy was made.
    class IndexedValue(val index: Int)

    val size: Int
        get() {
            val cur = _state
            // Masking handles index wrap: head 2^30-1 and tail 1 give a size of 2.
            return (cur.tail - cur.head) and MAX_CAPACITY_MASK
        }

    val isEmpty: Boolean
        get() {
            val cur = _state
            return cur.head == cur.tail
        }

    // Freezes this queue, then returns the successor, building one if none is set yet. Pending
    // elements keep their indices, and the copy's state is this state with the frozen flag
    // cleared. The compare-and-set on _next lets only the first built copy be installed, and every
    // caller then returns that one.
    fun allocateNext(): LockFreeQueue<E> {
        while (true) {
            var cur = _state
            if (cur and FROZEN_MASK == 0L) {
                val frozen = cur or FROZEN_MASK
                if (!STATE_UPDATER.compareAndSet(this, cur, frozen)) continue
                cur = frozen
            }
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val existing = _next as LockFreeQueue<E>?
                if (existing != null) return existing
                val next = LockFreeQueue<E>(capacity * 2, singleConsumer)

                var index = cur.head
                val toIndex = cur.tail

                // Copy pending elements, leaving placeholders for slots not filled yet
                while (true) {
                    val slot = index and mask
                    // Stops at the tail slot; head and tail keep their values in the copy, so only
                    // the mapping from index to slot changes.
                    if (slot == toIndex and mask) break
                    next.array.set(next.mask and index, array.get(slot) ?: IndexedValue(index))
                    index++
                }
                next._state = cur and FROZEN_MASK.inv()

                NEXT_UPDATER.compareAndSet(this, null, next)
            }
        }
    }

    // Reserves a tail index with a compare-and-set, then stores the element. If the queue was
    // frozen in between, the element is also written over its IndexedValue placeholder in each
    // successor that has one.
    fun addLast(element: E): Int {
        while (true) {
            val cur = _state
            if (cur and CLOSED_OR_FROZEN != 0L) {
                return if (cur and CLOSED_MASK != 0L) ADD_CLOSED else ADD_FROZEN
            }
            val curHead = cur.head
            val curTail = cur.tail
            val curMask = mask
            // Keeps two slots free, so capacity 8 holds at most 6 elements: head 0 and tail 6 give
            // (6+2) and 7 == 0, and the add is refused.
            if ((curTail + 2) and curMask == curHead and curMask) {
                return ADD_FROZEN
            }
            // With several consumers, the tail slot may still hold an element whose head was
            // advanced but whose slot has not yet been cleared.
            if (!singleConsumer && array.get(curTail and curMask) != null) {
                if (capacity >= MIN_ADD_SPIN_CAPACITY && (curTail - curHead) and MAX_CAPACITY_MASK <= capacity shr 1) {
                    continue
                }
                return ADD_FROZEN
            }
            val newTail = (curTail + 1) and MAX_CAPACITY_MASK
            if (STATE_UPDATER.compareAndSet(this, cur, cur.updateTail(newTail))) {
                array.set(curTail and curMask, element)
                var queue = this
                // Stops at the first successor whose copy already held the element rather than a
                // placeholder.
                while (queue._state and FROZEN_MASK != 0L) {
                    queue = queue.allocateNext()
                    val slot = queue.array.get(queue.mask and curTail)
                    if (slot is IndexedValue && slot.index == curTail) {
                        queue.array.set(queue.mask and curTail, element)
                    } else {
                        break
                    }
                }
                return ADD_SUCCESS
            }
        }
    }

    // Returns the head element. It returns null when the queue is empty or the head slot is
    // reserved but not yet written, and FROZEN_MARKER once the queue is frozen.
    fun removeFirstOrNull(): Any? {
        while (true) {
            val cur = _state
            if (cur and FROZEN_MASK != 0L) return FROZEN_MARKER
            val curHead = cur.head
            val curMask = mask
            val headIndex = curMask and curHead
            if (cur.tail and curMask == headIndex) return null
            val element = array.get(headIndex)
            if (element == null) {
                // A single consumer does not wait for a producer's pending store, while multiple
                // consumers spin until the store lands.
                if (singleConsumer) return null
                continue
            }
            if (element is IndexedValue) return null
            val newHead = (curHead + 1) and MAX_CAPACITY_MASK
            if (STATE_UPDATER.compareAndSet(this, cur, cur.updateHead(newHead))) {
                array.set(mask and curHead, null)
                return element
            }
            // This path runs only for a single consumer, where the failed compare-and-set means
            // producers moved the tail or the queue froze. The element already read is kept, and
            // the head is advanced in the first unfrozen queue of the chain.
            if (singleConsumer) {
                var queue = this
                while (true) {
                    val state = queue._state
                    val head = state.head
                    if (state and FROZEN_MASK != 0L) {
                        queue = queue.allocateNext()
                    } else {
                        if (!STATE_UPDATER.compareAndSet(queue, state, state.updateHead(newHead))) continue
                        queue.array.set(queue.mask and head, null)
                        return element
                    }
                }
            }
        }
    }

    // Sets the closed flag unless the queue is frozen; returns true if the queue is now or was
    // already closed, and false once it is frozen.
    fun close(): Boolean {
        while (true) {
            val curState = _state
            if (curState and CLOSED_MASK != 0L) return true
            if (curState and FROZEN_MASK != 0L) return false
            if (STATE_UPDATER.compareAndSet(this, curState, curState or CLOSED_MASK)) return true
        }
    }
}
