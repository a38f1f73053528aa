/*
 * Adapts a value-returning function into a Unit callback: invoke calls delegate and drops its
 * result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DelegatingCallback2(@JvmField val delegate: (Any?) -> Any?) : Lambda<Unit>(1),
    (Any?) -> Unit {
    
    override fun invoke(value: Any?) {
        delegate(value)
    }
}
