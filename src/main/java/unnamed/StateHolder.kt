package unnamed

import kotlin.coroutines.resume

/**
 * Holds one current value and wakes collectors through their slots. A null value is stored as the
 * NULL sentinel, and the getter turns it back into null.
 */
class StateHolder<T>(initialState: Any?) :
    AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, CancellableFlow<T> {
    @Volatile
    private var _state: Any? = initialState

    public override var value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            val state = _state
            return (if (state === NULL) null else state) as T
        }
        set(value) { updateState(null, value ?: NULL) }

    @JvmField
    var sequence = 0 // serializes updates, value is even when there are no active updates

    @Suppress("UNCHECKED_CAST")
    public fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = _state
            // A null expectedState means an unconditional set; otherwise this works as
            // compare-and-set.
            if (expectedState != null && oldState != expectedState) return false // CAS support
            // Setting an equal value notifies no collector.
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            curSequence = sequence
            // The sequence is odd while a firing loop runs. A concurrent update adds 2 and leaves
            // notifying to that loop. For example, 4 becomes 5, a concurrent update makes it 7,
            // the loop sees 7 ≠ 5 and fires again, then ends at 8.
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to notify, keep it odd
                return true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock and loop until all the changes are fired,
           so that concurrent updates are fired sequentially.
         */
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    // mark the slot pending, resuming its collector if it is suspended
                    while (true) {
                        val state = slot._state.value ?: break
                        if (state === PENDING) break
                        if (state === NONE) {
                            // An idle collector is marked PENDING, so its next check takes the
                            // update without suspending.
                            if (slot._state.compareAndSet(state, PENDING)) break
                        } else if (slot._state.compareAndSet(state, NONE)) {
                            (state as CancellableContinuationImpl<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // check if another update was requested while we were firing this one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    override fun createSlot() = StateFlowSlot()
    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    override fun tryEmit(value: T): Boolean {
        // Null is stored as NULL, because null already means "no expected state" and "nothing
        // emitted yet".
        updateState(null, value ?: NULL)
        return true
    }

    override suspend fun emit(value: T) {
        updateState(null, value ?: NULL)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // The slot is freed in finally, so it is released on cancellation or a collector failure
        // too.
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector) collector.onSubscription()
            val collectorJob = currentCoroutineContext()[Job]
            // Null here forces the first value to be emitted, even one equal to nothing seen
            // before.
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                val newState = _state
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === NULL) null else newState) as T)
                    oldState = newState
                }
                // take a pending update, or suspend until one arrives
                val pending = slot._state.getAndSet(NONE)!!
                if (pending !== PENDING) {
                    // If an update lands between getAndSet and suspension, the compare-and-set
                    // fails and resumes at once, so no update is lost.
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!slot._state.compareAndSet(NONE, cont)) cont.resume(Unit)
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }
}
