/*
 * Acts as a non-reentrant lock: tryLock atomically swaps _state from null to LOCKED_STATE, so only
 * one caller wins until unlock writes null back; both ignore the token, and unlock returns
 * EMPTY_CONTINUATIONS.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

class AtomicLockState : AbstractSlot<StateHolder>() {
    @Volatile
    @JvmField
    var _state: Any? = null
    
    override fun tryLock(token: StateHolder): Boolean {
        return STATE_UPDATER.compareAndSet(this, null, LOCKED_STATE)
    }
    
    override fun unlock(token: StateHolder): Array<Continuation<*>> {
        _state = null
        return EMPTY_CONTINUATIONS
    }
    
    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            AtomicLockState::class.java,
            Any::class.java, "_state"
        )
    }
}
