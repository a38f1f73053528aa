package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition of the WhatsApp preload cache: it loads through the StatusRepository bound to
 * named(StatusListType.WHATSAPP). The parameters are ignored.
 */
object StatusListStateFactory : (Scope, ParametersHolder) -> StatusListState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusListState =
        StatusListState(scope.get<StatusRepository>(StatusRepository::class, named(StatusListType.WHATSAPP), null))
}
