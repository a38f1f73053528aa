/*
 * Registers a Koin singleton AwsRepository, built from the default binding and the
 * ImageHost.ROCKY-named binding.
 */
package unnamed

import com.ixdedex.status.ImageHost
import org.koin.core.qualifier.named
import org.koin.dsl.module

val localModule = module {
    single {
        AwsRepository(
            get(),
            get(named(ImageHost.ROCKY))
        )
    }
}
