package unnamed

/**
 * A TaskBase subclass requiring listener, result, handle and cancel hooks; onTaskReset does
 * nothing by default.
 */
abstract class TaskRequestBase : TaskBase() {

    abstract fun setTaskListener(listener:ClosedWaiterNode<*>)

    abstract fun getTaskResult(): Any

    abstract fun createTaskHandle(handle: TaskBase.Handle): Symbol

    open fun onTaskReset() {}
    abstract fun cancelTask()
}
