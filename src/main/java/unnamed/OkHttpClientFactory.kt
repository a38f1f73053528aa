package unnamed

import com.ixdedex.status.HeaderType
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    /**
     * OkHttp client with the logging and header interceptors
     */
    single<r82> {
        // Interceptors are resolved by HeaderType qualifier; logging is added before the header
        // interceptor.
        val loggingInterceptor = get<j71>(named(HeaderType.HTTP_LOGGING))
        val headerInterceptor = get<j71>(named(HeaderType.ROCKY_HEADER))

        // Connect, read and write timeouts are all 60 seconds.
        r82.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(headerInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }
}
