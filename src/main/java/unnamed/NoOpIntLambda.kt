/*
 * Int callback that ignores its argument, for callers that need a no-op handler.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object NoOpIntLambda: Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(value: Int) {}
}
