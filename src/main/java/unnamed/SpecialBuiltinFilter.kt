/*
 * Finds the overridden builtin for a function whose name is in the special-name set, matching
 * signatures through BuiltinOverrideMapper. Any other name returns null straight away.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

object SpecialBuiltinFilter : BuiltinFilterBase() {
    @JvmStatic
    fun findBuiltinOverride(functionDescriptor: FunctionDescriptor): FunctionDescriptor? {
        return if (functionDescriptor.name.isBuiltinName())
            functionDescriptor.findOverridden(false, BuiltinOverrideMapper) as FunctionDescriptor?
        else
            null
    }

    fun MemberName.isBuiltinName() = this in specialNames
}
