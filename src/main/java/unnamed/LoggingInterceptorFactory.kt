package unnamed

import com.ixdedex.status.keeper.BuildConfig
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition of the HTTP_LOGGING interceptor: logs whole requests and responses in debug
 * builds, nothing in release builds.
 */
object LoggingInterceptorFactory : (Scope, DefinitionParameters) -> Interceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Interceptor =
        HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
}
