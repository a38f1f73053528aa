package unnamed

/**
 * Names the Koin modules in AppModules.kt give the network types: the OkHttp clients and Retrofit
 * instances (one per ImageHost), the interceptors (one per HeaderType), and the holder of the
 * download service.
 */
typealias RemoteClient = okhttp3.OkHttpClient

typealias RemoteApi = retrofit2.Retrofit

typealias HttpInterceptor = okhttp3.Interceptor

typealias NetworkService = DownloadServiceHolder
