/*
 * Starts the app's services when the process is created. onCreate starts the Koin container from
 * KoinSetup and creates its eager instances. It then registers the lifecycle callbacks it resolves
 * from that container, and after that sets up Flurry, the preference store, the Logger adapter and
 * SensorsData, in that order. The two lazy properties resolve from the global Koin context, so
 * they must not be read before the container is registered. attachBaseContext, which the framework
 * calls before onCreate, stores the instance that the companion's getAppContext returns to callers
 * that have no Context.
 */
package com.ixdedex.status

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.flurry.sdk.a
import com.flurry.sdk.`a$b`
import com.flurry.sdk.`a$d`
import com.flurry.sdk.`a$e`
import com.flurry.sdk.`a$f`
import com.flurry.sdk.`a$g`
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import unnamed.AdRepository
import unnamed.AppOpenAdManager
import unnamed.BaseApplication
import unnamed.FlurryApiKeyHolder
import unnamed.FlurryContextHolder
import unnamed.FlurryLog
import unnamed.FlurryObservers
import unnamed.FlurryPerformanceFlags
import unnamed.FlurryProviderHub
import unnamed.FlurryStartup
import unnamed.FlurrySupport
import org.koin.core.context.GlobalContext
import org.koin.core.KoinApplication
import unnamed.KoinSetup
import unnamed.LocationReportTask
import com.orhanobut.logger.PrettyFormatStrategy as LogFormatStrategy
import org.koin.core.logger.Level as LogLevel
import com.orhanobut.logger.AndroidLogAdapter as LogcatAdapter
import com.orhanobut.logger.Logger
import unnamed.PreferenceStore
import unnamed.SdkInitializer
import org.koin.android.ext.android.getKoin
import org.koin.core.time.measureDuration
import java.util.ArrayList

class KeeperApplication : BaseApplication() {
    /**
     * Resolved from Koin on first read with no locking; onCreate first reads it only after the
     * container is registered, and reading it earlier fails because no global context exists yet.
     */
    private val activityCallbacks by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(AppOpenAdManager::class, null, null)
    }

    private val analyticsService by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(AdRepository::class, null, null)
    }

    override fun onCreate() {
        super.onCreate()

        // Start the dependency container with the app's module declaration
        val koinSetup = KoinSetup(this)
        val koinContext = GlobalContext
        // Guarded by the GlobalContext lock so a second start in the same process fails fast with
        // an IllegalStateException instead of replacing the running container.
        synchronized(koinContext) {
            if (koinContext.getOrNull() != null) {
                error("A KoinContext is already started")
            }
        }
        // init() registers the root scope definition and creates the root scope before modules
        // load, since both lazy properties above resolve from the root scope.
        val koinApplication = KoinApplication.init()
        koinContext.register(koinApplication)
        koinSetup.invoke(koinApplication)
        // Eager instances are created in both branches; the duration is measured and logged only
        // when the Koin logger is at DEBUG.
        if (koinApplication.koin.logger.isAt(LogLevel.DEBUG)) {
            val duration = measureDuration { koinApplication.createEagerInstances() }
            koinApplication.koin.logger.debug("instances started in $duration ms")
        } else {
            koinApplication.createEagerInstances()
        }

        // This must follow the container start, because it forces the lazy AppOpenAdManager
        // lookup.
        registerActivityLifecycleCallbacks(activityCallbacks)

        SdkInitializer.initialize(applicationContext)

        Log.e("KeeperApplication", "init Flurry")
        // Stays empty here and is handed to the setup object below as its module list.
        val modules = ArrayList<Any>()
        val performanceMetrics = FlurryPerformanceFlags.defaultFlags
        if (FlurrySupport.isSupported()) {
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                throw IllegalArgumentException("API key not specified")
            }
            // The context and the pending key are stored before the setup block so the steps
            // inside it can read them.
            FlurryContextHolder.context = applicationContext
            FlurryApiKeyHolder.getInstance().pendingApiKey = "YOUR_FLURRY_API_KEY"
            val agent = a.l()
            // The setup below runs only while this flag reads false, and its last step sets it to
            // true, so a repeated entry logs a message and skips the whole block.
            if (a.s.get()) {
                FlurryLog.log(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized")
            } else {
                FlurryLog.log(2, "FlurryAgentImpl", "Initializing Flurry SDK")
                if (a.s.get()) {
                    FlurryLog.log(2, "FlurryAgentImpl", "Overridden call to register. Flurry is already initialized")
                }
                FlurryStartup.begin()
                agent.d(`a$d`(agent, this, modules))
                // Creates the shared observer set at most once, under the class lock, then uses
                // that same instance for every subscription below.
                val observers = synchronized(FlurryObservers::class.java) {
                    if (FlurryObservers.instance == null) {
                        FlurryObservers.instance = FlurryObservers()
                    }
                    FlurryObservers.instance
                }
                val providers = FlurryProviderHub.getInstance()
                // If the hub returns null, none of the fifteen observers is subscribed and setup
                // carries on without them.
                if (providers != null) {
                    providers.locationProvider.subscribe(observers.locationObserver)
                    providers.appInfoProvider.subscribe(observers.appInfoObserver)
                    providers.deviceInfoProvider.subscribe(observers.deviceInfoObserver)
                    providers.sessionProvider.subscribe(observers.sessionObserver)
                    providers.networkProvider.subscribe(observers.networkObserver)
                    providers.reportingProvider.subscribe(observers.reportingObserver)
                    providers.lifecycleProvider.subscribe(observers.lifecycleObserver)
                    providers.consentProvider.subscribe(observers.consentObserver)
                    providers.configProvider.subscribe(observers.configObserver)
                    providers.identityProvider.subscribe(observers.identityObserver)
                    providers.timezoneProvider.subscribe(observers.timezoneObserver)
                    providers.localeProvider.subscribe(observers.localeObserver)
                    providers.batteryProvider.subscribe(observers.batteryObserver)
                    providers.crashProvider.subscribe(observers.crashObserver)
                    providers.performanceProvider.subscribe(observers.performanceObserver)
                }
                val apiKeys = FlurryApiKeyHolder.getInstance()
                // The pending key is copied only when no key is set yet, so a key that was already
                // stored takes precedence over the one given above.
                if (TextUtils.isEmpty(apiKeys.apiKey)) {
                    apiKeys.apiKey = apiKeys.pendingApiKey
                }
                // Config is refreshed only after the API key is in place.
                FlurryProviderHub.getInstance().configProvider.refresh()
                val locationProvider = FlurryProviderHub.getInstance().locationProvider
                // Location reporting is switched off before the report task is posted, and the
                // warning below records that it is off.
                locationProvider.locationEnabled = false
                FlurryLog.log(
                    5, "LocationProvider",
                    "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics."
                )
                locationProvider.post(LocationReportTask(locationProvider))
                FlurryProviderHub.getInstance().reportingProvider.enabled = true
                // Turns off the SDK's own log output; the level is still set to 2.
                FlurryLog.enabled = false
                FlurryLog.level = 2
                agent.d(`a$b`(agent, 10000L, null))
                agent.d(`a$g`(agent, true, false))
                agent.d(`a$e`(agent, performanceMetrics, this))
                agent.d(`a$f`(agent, false))
                // Set last, so the block counts as done only after every step above has run
                // without throwing.
                a.s.set(true)
            }
        }

        // Must be set before any PreferenceStore read that depends on a context.
        PreferenceStore.context = applicationContext

        val logFormatBuilder = LogFormatStrategy.newBuilder()
        // build() uses a LogcatLogStrategy only when the builder has no strategy yet.
        val logFormatStrategy = logFormatBuilder.build()
        val logAdapter = LogcatAdapter(logFormatStrategy)
        Logger.addLogAdapter(logAdapter)

        // Started after the Logger adapter. The distinct id and the channel are set on the shared
        // instance right after start.
        val configOptions = com.sensorsdata.analytics.android.sdk.SAConfigOptions("analytics.example:443")
            .setAppId(0)
            .setAutoTrackEventType(3)
        SensorsDataAPI.startWithConfigOptions(this, configOptions)
        SensorsDataAPI.sharedInstance().setSessionIntervalTime(10000)
        SensorsDataAPI.sharedInstance().setDebugMode(SensorsDataAPI.DebugMode.DEBUG_OFF)
        // The device's ANDROID_ID string from secure settings is passed to setGuid unchanged.
        val androidID = Settings.Secure.getString(this@KeeperApplication.contentResolver, Settings.Secure.ANDROID_ID)
        SensorsDataAPI.sharedInstance().setGuid(androidID)
        SensorsDataAPI.sharedInstance().setChannel("GooglePlay")
    }

    companion object {
        /**
         * Set in attachBaseContext, before onCreate. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getAppContext(): Context {
            // Returns the application context of the stored instance, so it works only after
            // attachBaseContext has run.
            return instance.applicationContext
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        instance = this
    }
}
