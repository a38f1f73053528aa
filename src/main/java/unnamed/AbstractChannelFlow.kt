/*
 * A Flow whose collect runs a CollectBlock, built from the collector and this flow, inside
 * coroutineScope; subclasses supply emit to send values through a SendChannelScope. The context,
 * capacity and onBufferOverflow settings are fixed at construction, and toString lists only those
 * differing from EmptyCoroutineContext, -3 and SUSPEND.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class AbstractChannelFlow<T>(
        val context: CoroutineContext,
        val capacity: Int,
        val onBufferOverflow: BufferOverflow
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope(CollectBlock(collector, this, null))
    }

    abstract suspend fun emit(scope: SendChannelScope<T>)

    override fun toString(): String {
        val list = ArrayList<String>(4)
        if (context !== EmptyCoroutineContext)
            list += "context=$context"
        if (capacity != -3)
            list += "capacity=$capacity"
        if (onBufferOverflow != BufferOverflow.SUSPEND)
            list += "onBufferOverflow=$onBufferOverflow"
        return "${javaClass.simpleName}[${list.joinToString(", ")}]"
    }
}
