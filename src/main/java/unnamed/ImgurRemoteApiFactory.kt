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
 * Koin definition of the IMGUR Retrofit: base URL from Remote Config "imgur_api_url", the IMGUR
 * OkHttp client, Gson bodies.
 */
object ImgurRemoteApiFactory : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .baseUrl(FirebaseRemoteConfig.getInstance().getString("imgur_api_url"))
            .client(scope.get<OkHttpClient>(named(ImageHost.IMGUR)))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
}
