/*
 * Stores a suspend block that takes a tg2 parameter and passes context, capacity and overflow
 * setting unchanged to AbstractChannelFlow.
 */
package unnamed

import kotlinx.coroutines.channels.a

open class BlockChannelFlow<T>(
    @JvmField val block: suspend (tg2<in T>) -> Unit,
    context: wz,
    capacity: Int,
    onBufferOverflow: a
) : AbstractChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The result is "block[", then the block's own string form, then "] -> ", then the base
     * class's text.
     */
    override fun toString(): String =
        StringBuilderFactory.newBuilder("block[").append(block).append("] -> ").append(super.toString()).toString()
}
