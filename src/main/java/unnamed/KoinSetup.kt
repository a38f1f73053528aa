package unnamed

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * The app's Koin declaration, which KeeperApplication runs on the KoinApplication it starts: the
 * logger, the Android context (bound as Context and Application) and the app's modules.
 */
class KoinSetup(private val application: Application) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // ERROR, not INFO or DEBUG: at those levels koin-core 2.2.3 times module loading with a
        // kotlin.time call that the Kotlin 2.1 runtime no longer has, and the start throws.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)
        koinApplication.modules(appModules)
    }
}

/**
 * The modules declared in AppModules.kt and AppModules2.kt, with the ad view model's module
 * (ViewModelFactory.kt), the Rocky API's (RockyApiModule.kt) and the S3 uploads' (localModule,
 * StatusRepositoryFactory.kt).
 */
val appModules: List<Module> = listOf(
    coreModule, networkModule, headerModule, downloadModule, dataModule, viewModelModule, stickerModule,
    AppModules2.databaseModule, AppModules2.singleModule, AppModules2.factoryModule, AppModules2.listModule,
    AppModules2.repositoryModule, AppModules2.dataSourceModule, adViewModelModule, rockyApiModule,
    localModule,
)
