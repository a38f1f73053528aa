package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition of the IMGUR_HEADER interceptor: Imgur's API takes the app's client id in the
 * Authorization header. The id is read from Remote Config "imgur_client_id" on every request.
 */
object ImgurHeaderInterceptorFactory : (Scope, DefinitionParameters) -> Interceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Interceptor =
        Interceptor { chain ->
            val clientId = FirebaseRemoteConfig.getInstance().getString("imgur_client_id")
            chain.proceed(chain.request().newBuilder().header("Authorization", "Client-ID $clientId").build())
        }
}
