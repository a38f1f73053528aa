/*
 * Builds the OkHttp client from the Koin scope. Each request goes through an interceptor given the
 * device's default WebView user agent, then through the interceptor registered under the
 * HTTP_LOGGING qualifier. The connect, read and write timeouts are 60 seconds.
 */
package unnamed

import android.webkit.WebSettings
import com.ixdedex.status.HeaderType
import com.ixdedex.status.KeeperApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

val HttpClientFactory: (Scope, ParametersHolder) -> OkHttpClient = { koin, _ ->
    OkHttpClient.Builder().apply {
        val userAgent = WebSettings.getDefaultUserAgent(KeeperApplication.getAppContext())
        val loggingInterceptor = koin.get<Interceptor>(named(HeaderType.HTTP_LOGGING))
        // Interceptors run in the order they are added, so UserAgentInterceptor handles each
        // request before loggingInterceptor does.
        addInterceptor(UserAgentInterceptor(userAgent))
        addInterceptor(loggingInterceptor)
        // One 60-second duration is shared by the connect, read and write timeouts.
        val timeoutDuration = 60L

        val timeoutUnit = TimeUnit.SECONDS

        connectTimeout(timeoutDuration, timeoutUnit)

        readTimeout(timeoutDuration, timeoutUnit)

        writeTimeout(timeoutDuration, timeoutUnit)
    }.build()
}
