/*
 * Accepts only callables of kind DECLARATION whose containing class passes the owner's class
 * filter; a container that is not a class throws on the cast.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class DeclarationClassFilter(private val owner: ScopeOwner) : (CallableMemberDescriptor) -> Boolean {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        return (descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION) &&
            owner.classFilter.accepts(descriptor.containingDeclaration as ClassDescriptor)
    }
}
