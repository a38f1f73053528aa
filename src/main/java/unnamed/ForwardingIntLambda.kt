/*
 * Single-argument callback that passes its value to the delegate and drops the delegate's result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ForwardingIntLambda(val delegate: (Any?) -> Any?): Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        delegate(value)
    }
}
