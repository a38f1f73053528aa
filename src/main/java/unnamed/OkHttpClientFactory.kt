package unnamed

import com.ixdedex.status.HeaderType
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * OkHttp client with the logging and header interceptors
 */
val OkHttpClientFactory: Definition<OkHttpClient> = {
    // Interceptors are resolved by HeaderType qualifier; logging is added before the header
    // interceptor.
    val loggingInterceptor = get<Interceptor>(named(HeaderType.HTTP_LOGGING))
    val headerInterceptor = get<Interceptor>(named(HeaderType.ROCKY_HEADER))

    // Connect, read and write timeouts are all 60 seconds.
    OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(headerInterceptor)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
}
