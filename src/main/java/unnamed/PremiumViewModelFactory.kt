/*
 * Koin definition of PremiumViewModel: each of its three dependencies is resolved from the scope
 * by class alone, with no qualifier and no definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PremiumViewModelFactory: (Scope, DefinitionParameters) -> PremiumViewModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PremiumViewModel {
        // Arguments must follow PremiumViewModel's constructor order; p2 is unused.
        return PremiumViewModel(p1.get(BillingManager::class, null, null), p1.get(UserSettingHelper::class, null, null), p1.get(AppOpenAdManager::class, null, null))
    }

}
