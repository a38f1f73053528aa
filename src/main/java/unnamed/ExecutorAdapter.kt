/*
 * An Executor whose execute and toString each throw NullPointerException whenever called.
 */
package unnamed

import java.util.concurrent.Executor

public class ExecutorAdapter : Executor {
    override fun execute(runnable: Runnable) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
