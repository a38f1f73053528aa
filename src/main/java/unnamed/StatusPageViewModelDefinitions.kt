/*
 * Koin factories for two view models: each ignores its parameters, and StatusViewModel takes the
 * repository bound to named(StatusListType.DOWNLOADED) plus unqualified file and data-source
 * bindings.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.core.qualifier.named

/** Koin definition of StatusViewModel: it saves into the downloaded statuses' folder. */
object StatusViewModelDefinition : (Scope, ParametersHolder) -> StatusViewModel {
    /**
     * Each get resolves by class from this scope; Koin throws if no definition matches.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusViewModel = StatusViewModel(
        scope.get(StatusRepository::class, named(StatusListType.DOWNLOADED), null),
        scope.get(FileRepository::class, null, null),
        scope.get(StatusDataSource::class, null, null)
    )
}

/** Koin definition of WhatsAppViewModel. */
object WhatsAppViewModelDefinition : (Scope, ParametersHolder) -> WhatsAppViewModel {
    /**
     * Neither the scope nor the parameters are used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WhatsAppViewModel = WhatsAppViewModel()
}
