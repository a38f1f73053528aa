package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the WhatsApp status list: a use case fixed to WHATSAPP, ignoring the
 * supplied parameters.
 */
object WhatsAppStatusListFactory : (Scope, ParametersHolder) -> WhatsAppStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WhatsAppStatusUseCase = WhatsAppStatusUseCase(
        StatusSourceType.WHATSAPP,
        scope.get<StatusDataSource>(StatusDataSource::class, null, null),
        scope.get<FileRepository>(FileRepository::class, null, null)
    )
}
