/*
 * Builds an AdRepository from the scope's Context, AdViewHelper, FacebookAdHelper and
 * BillingManager, each looked up with no qualifier and no parameters.
 */
package unnamed

import android.content.Context

object AdRepositoryFactory: (Scope, ParametersHolder) -> AdRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): AdRepository {
        return AdRepository(p1.get(Context::class, null, null), p1.get(AdViewHelper::class, null, null), p1.get(FacebookAdHelper::class, null, null), p1.get(BillingManager::class, null, null))
    }

}
