/*
 * Two-argument Koin definition that resolves a NotiHistoryRepository from the given scope and
 * wraps it in a new NotificationHistoryViewModel; the definition parameters go unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters as DefinitionParams
import org.koin.core.scope.Scope as DependencyScope

object StatusViewModelFactory2 : ArityLambda<NotificationHistoryViewModel>(2), (DependencyScope, DefinitionParams) -> NotificationHistoryViewModel {

    override fun invoke(scope: DependencyScope, params: DefinitionParams): NotificationHistoryViewModel {
        // A null qualifier and null parameters ask for the default repository binding.
        val repository = scope.get(
            NotiHistoryRepository::class,
            null,
            null
        ) as NotiHistoryRepository
        return NotificationHistoryViewModel(repository)
    }
}
