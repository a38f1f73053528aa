/*
 * Abstract node with a parent link and an id set at construction; subclasses implement
 * duplicate().
 */
package unnamed

abstract class TaskNode {
    @JvmField var parent: TaskNode? = null
    @JvmField var hashId = k23.b().a()
    abstract fun duplicate(): TaskNode
}
