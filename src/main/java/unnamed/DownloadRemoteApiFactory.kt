package unnamed

import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixdedex.status.ImageHost
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definition of the DOWNLOAD Retrofit on the DOWNLOAD OkHttp client. Its service methods
 * take whole URLs, so the base URL (Remote Config "tiktok_host_url") only fills Retrofit's slot.
 */
object DownloadRemoteApiFactory : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .baseUrl(FirebaseRemoteConfig.getInstance().getString("tiktok_host_url"))
            .client(scope.get<OkHttpClient>(named(ImageHost.DOWNLOAD)))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
}
