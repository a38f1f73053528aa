package unnamed

import com.ixdedex.status.keeper.BuildConfig
import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition of the ROCKY_HEADER interceptor: every request to the Rocky API says which app
 * and which version sent it.
 */
object AppHeaderInterceptorFactory : (Scope, DefinitionParameters) -> Interceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Interceptor =
        Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("package_name", BuildConfig.APPLICATION_ID)
                    .header("version_code", BuildConfig.VERSION_CODE.toString())
                    .build()
            )
        }
}
