package unnamed

import android.content.Context

object AdRepositoryFactory: (jv2, k60) -> AdRepository {
    override fun invoke(p1: jv2, p2: k60): AdRepository {
        // Arguments must match AdRepository's constructor order; p2 is unused.
        return AdRepository(p1.get(Context::class, null, null), p1.get(AdViewHelper::class, null, null), p1.get(FacebookAdHelper::class, null, null), p1.get(BillingManager::class, null, null))
    }

}
