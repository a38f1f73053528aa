/*
 * Reading canBeRemoved on a head node throws IllegalStateException, so callers must not query it.
 */
package unnamed

/**
 * 链表头节点，不可移除。
 */
open class ListHeadNode : ListNode() {
    override val isHeadSentinel: Boolean get() = false
    override val canBeRemoved: Boolean get() = throw IllegalStateException("head cannot be removed")
}
