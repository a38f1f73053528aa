package unnamed

import com.ixdedex.status.ImageHost
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope as InjectionScope

object DownloadServiceFactory : Lambda<DownloadService>(2), (InjectionScope, InjectionParameters) -> DownloadService {
    override fun invoke(scope: InjectionScope, parameters: InjectionParameters): DownloadService {
        // Uses the RetrofitClient registered under the DOWNLOAD qualifier rather than an
        // unqualified one.
        val dependency = named(ImageHost.DOWNLOAD)
        val retrofitDownload =
            scope.get(RetrofitClient::class, dependency, null) as RetrofitClient
        // Each call creates the service from that client.
        return retrofitDownload.create(DownloadService::class.java) as DownloadService
    }
}
