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
 * The modules declared in AppModules.kt (coreModule, networkModule, headerModule, downloadModule,
 * dataModule, viewModelModule, stickerModule) and AppModules2.kt (AppModules2.databaseModule,
 * singleModule, factoryModule, listModule, repositoryModule, dataSourceModule). Both files are still
 * out of the build, since their definitions name app classes that do not compile yet; the list
 * gets them when they come in.
 */
val appModules: List<Module> = listOf()
