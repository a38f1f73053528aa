/*
 * Passes both arguments of checkConflict unchanged to handleConflict, which subclasses implement.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b

abstract class ConflictChecker  : OverrideStrategy(){
    abstract fun handleConflict(first: b, second: b);

    override fun checkConflict(first: b, second: b) {
        handleConflict(first, second);
    }
}
