package unnamed

import com.ixdedex.status.data.local.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition of [DownloadRepository]: the download service holder and the app database.
 */
object DownloadServiceHolderFactory : (Scope, DefinitionParameters) -> DownloadRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadRepository =
        DownloadRepository(scope.get<DownloadServiceHolder>(), scope.get<AppDatabase>())
}
