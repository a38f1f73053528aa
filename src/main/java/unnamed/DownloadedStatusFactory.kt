package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for a use case fixed to DOWNLOADED, ignoring the supplied parameters.
 */
internal object DownloadedStatusFactory : Function2<Scope, ParametersHolder, DownloadedStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DownloadedStatusUseCase(
        StatusSourceType.DOWNLOADED,
        scope.get<StatusApiRepository>(),
        scope.get<FileRepository>()
    )
}
