package unnamed

import android.webkit.WebSettings
import com.ixdedex.status.HeaderType
import com.ixdedex.status.KeeperApplication
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

val HttpClientFactory: (Scope, ParametersHolder) -> r82 = { koin, _ ->
    r82(r82.a().apply {
        // The default user agent is read from the application context and sent by the interceptor
        // added next.
        val userAgent = WebSettings.getDefaultUserAgent(KeeperApplication.appContext)
        val loggingInterceptor = koin.get<j71>(named(HeaderType.HTTP_LOGGING))
        a(UserAgentInterceptor(userAgent))
        a(loggingInterceptor)
        // One 60-second duration is shared by the b, c and d calls.
        val timeoutDuration = 60L

        val timeoutUnit = TimeUnit.SECONDS

        b(timeoutDuration, timeoutUnit)

        c(timeoutDuration, timeoutUnit)

        d(timeoutDuration, timeoutUnit)
    })
}
