package unnamed

import com.ixdedex.status.ImageHost
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin binding of the Rocky API repository, on the ROCKY OkHttp client, as the StatusDataSource
 * that the view models take.
 */
val rockyApiModule = module {
    single<StatusDataSource> { RockyApiRepository(get(named(ImageHost.ROCKY))) }
    // The uploads to S3, with keys from the Rocky API, on the same client.
    single<RepositoryContract> { AwsRepository(androidContext(), get(named(ImageHost.ROCKY))) }
}
