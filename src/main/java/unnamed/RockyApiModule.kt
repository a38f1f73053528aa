package unnamed

import com.ixdedex.status.ImageHost
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin binding of the Rocky API repository, on the ROCKY OkHttp client, as the StatusDataSource
 * that the view models take.
 */
val rockyApiModule = module {
    single<StatusDataSource> { RockyApiRepository(get(named(ImageHost.ROCKY))) }
}
