package unnamed

import com.google.gson.Gson
import com.ixdedex.status.ImageHost
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definition of the DOWNLOAD Retrofit on the DOWNLOAD OkHttp client. Its service methods
 * take whole URLs (built on Remote Config "tiktok_host_url"), so the base URL only fills
 * Retrofit's slot.
 */
object DownloadRemoteApiFactory : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://www.tiktok.com/")
            .client(scope.get<OkHttpClient>(named(ImageHost.DOWNLOAD)))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
}
