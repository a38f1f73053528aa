/*
 * Koin definition that builds the remote data service from the Retrofit instance registered under
 * the download image-host qualifier.
 */
package unnamed

import com.ixdedex.status.ImageHost
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DownloadServiceFactory : Lambda<RemoteDataService>(2), (Scope, DefinitionParameters) -> RemoteDataService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteDataService {
        val dependency = named(ImageHost.DOWNLOAD)
        val retrofitDownload =
            scope.get(Retrofit::class, dependency, null) as Retrofit
        // Retrofit generates the RemoteDataService implementation, so every call it makes goes
        // through the download-qualified Retrofit setup.
        return retrofitDownload.create(RemoteDataService::class.java)
    }
}
