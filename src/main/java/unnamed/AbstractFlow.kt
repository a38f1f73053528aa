package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

public abstract class AbstractFlow<T> : Flow<T> {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // The block-backed flow is the only subclass, so its block is run directly
            (this as BlockFlow<T>).block(safeCollector)
        } finally {
            // Runs whether the block completes, throws or is cancelled, so the intercepted
            // continuation is released on every path.
            safeCollector.releaseIntercepted()
        }
    }
}
