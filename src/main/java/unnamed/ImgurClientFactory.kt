/*
 * Builds the OkHttp client from interceptors that it fetches from the Koin scope by qualifier, so
 * a missing definition fails when the client is created.
 */
package unnamed

import com.ixdedex.status.HeaderType
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition of the IMGUR OkHttp client: the logging and Imgur header interceptors, 60 s
 * timeouts.
 */
object ImgurClientFactory : (Scope, DefinitionParameters) -> OkHttpClient {
    /**
     * Interceptors run in the order added: logging first, then the Imgur header, so the logger
     * sees each request before that header is set.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(scope.get<Interceptor>(named(HeaderType.HTTP_LOGGING)))
            .addInterceptor(scope.get<Interceptor>(named(HeaderType.IMGUR_HEADER)))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
}
