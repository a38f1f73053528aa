/*
 * A factory that resolves the download service holder and the AppDatabase from the scope and
 * builds a DownloadRepository from them. The parameters argument is unused.
 */
package unnamed

import com.ixdedex.status.data.local.AppDatabase
import kotlin.jvm.internal.Lambda

object StatusRepositoryFactory2 : Lambda<DownloadRepository>(2),
    Function2<Scope, ParametersHolder, DownloadRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadRepository {
        val statusRemoteSource = scope.get<DownloadServiceHolder>()
        val appDatabase = scope.get<AppDatabase>()
        val statusRepositoryImpl = DownloadRepository(
            statusRemoteSource,
            appDatabase
        )
        return statusRepositoryImpl
    }
}
