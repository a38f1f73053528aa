/*
 * Defers building its member scope until first requested, through the storage manager's lazy
 * value.
 */
package unnamed

class LazyMemberScope(
        storageManager: ValueFactory,
        getScope: () -> MemberScope,
) : MemberScopeBase() {
    val scopeLazy: LazyValue<MemberScope> = storageManager.createLazyValue(ScopeSupplier(getScope))

    override fun getScope(): MemberScope {
        return scopeLazy()
    }

    private class ScopeSupplier(private val scopeProvider: () -> MemberScope) : () -> MemberScope {
        override fun invoke(): MemberScope {
            val scope = scopeProvider()
            // A MemberScopeBase result is replaced by its memberScope, so one level of wrapping is
            // removed before the value is cached.
            if (scope is MemberScopeBase) {
                return scope.memberScope
            }
            return scope
        }
    }
}
