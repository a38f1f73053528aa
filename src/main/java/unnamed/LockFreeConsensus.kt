/*
 * Lock-free one-time decision: the first thread to publish a value into _consensus fixes the
 * outcome for all later perform calls. Subclasses supply failure to compute a candidate and
 * finalizeDecision to act on the agreed value, which runs on every perform call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeConsensus<T> : OperationDescriptor() {
    @Volatile
    private var _consensus: Any? = ConsensusState.NO_DECISION

    abstract fun failure(affected: T): Any?

    @Suppress("UNCHECKED_CAST")
    final override fun perform(affected: Any?): Any? {
        // fast-path check before making a decision -- already decided?
        var decision = _consensus
        // Several racing threads may each run failure, but only one result is stored and the
        // others adopt it.
        if (decision === ConsensusState.NO_DECISION) {
            // make a decision
            decision = failure(affected as T)
            // update decision, unless another thread has already decided
            val current = _consensus
            if (current !== ConsensusState.NO_DECISION) {
                decision = current
            } else if (!CONSENSUS.compareAndSet(this, ConsensusState.NO_DECISION, decision)) {
                decision = _consensus
            }
        }
        // we are done — carry out post-decision operations
        finalizeDecision(affected as T, decision)
        return decision
    }

    abstract fun finalizeDecision(affected: T, failure: Any?)

    companion object {
        // Field updater gives compare-and-set on _consensus; the name string must match the field.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CONSENSUS = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeConsensus::class.java,
            Any::class.java,
            "_consensus"
        ) as AtomicReferenceFieldUpdater<LockFreeConsensus<*>, Any?>
    }
}
