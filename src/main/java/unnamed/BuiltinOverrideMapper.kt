/*
 * Predicate that is true when a callable's computed signature is in the special-signature set kept
 * by BuiltinFilterBase.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

object BuiltinOverrideMapper : (CallableMemberDescriptor) -> Boolean {
    override fun invoke(builtinFunction: CallableMemberDescriptor): Boolean {
        return SignatureUtils.getSignature(builtinFunction) in BuiltinFilterBase.specialSignatures
    }
}
