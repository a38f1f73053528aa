/*
 * Splash screen that starts a status preload on the IO dispatcher, shows the layout, and wires
 * four view-model LiveData streams to handler objects. It then fetches Firebase Remote Config and
 * passes the fetch result to SplashInitLambda along with the time captured before the fetch.
 * checkUpdate parses the update_app_info config and either shows one update dialog or goes
 * straight on to the storage-permission request. goToMain leaves for MainActivity at most once.
 * onDestroy reports how long the splash lived under one of two events, chosen by whether that
 * navigation happened. initAds starts the Google and Facebook ad SDKs behind the repository's
 * loading flag.
 */
package com.ixdedex.status.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.AdConfig
import com.ixdedex.status.data.remote.entities.UpdateAppInfo
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.base.BaseActivity
import com.ixdedex.status.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdRepository
import unnamed.AnalyticsLogger
import unnamed.ColdStartAdCallback
import unnamed.CrashReporter
import unnamed.ExportPopupHandler
import unnamed.ForceUpdateHandler
import unnamed.HasNewsHandler
import unnamed.ImageLoadingResultHandler
import unnamed.NewsItemsHandler
import unnamed.RecommendUpdateHandler
import unnamed.SharedListeners
import unnamed.SplashBinding
import unnamed.AdDownloadViewModel as SplashViewModel
import unnamed.StatusBarUtil
import unnamed.StatusListState
import unnamed.StoragePermissionHandler
import unnamed.UpdateAppDialog as UpdateDialog
import unnamed.SplashInitLambda
import unnamed.WAStatusPreloadCoroutine
import unnamed.commitFragment
import unnamed.formatDuration
import unnamed.logTag

class SplashActivity : BaseActivity() {
    lateinit var binding: SplashBinding
    /**
     * Set in onCreate and read in onDestroy to measure how long the splash was alive.
     */
    private var startTime = 0L
    /**
     * Set only by goToMain. It stops a second navigation and picks which duration event onDestroy
     * logs.
     */
    private var navigatedToMain = false

    /**
     * checkUpdate goes ahead while waitingForResume is false, or once resumed is true.
     */
    private var resumed = false
    private var waitingForResume = false

    private val viewModel: SplashViewModel by viewModel()
    private val statusListState: StatusListState by inject()
    private val adRepository: AdRepository by inject()
    private var isStarted = false
    lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreen("splash", "SplashActivity")

        startTime = System.currentTimeMillis()
        navigatedToMain = false

        // Set to WAITING before any observer is attached. goToMain later moves it to
        // STARTING_ACTIVITY.
        viewModel.state = SplashViewModel.AdState.WAITING

        val repository = statusListState
        val refresh: suspend () -> Unit = WAStatusPreloadCoroutine(repository)
        // Runs off the main thread, so the preload overlaps the layout setup and the remote-config
        // fetch below.
        repository.statusFlow.launch(Dispatchers.IO) { refresh() }
        binding = SplashBinding.bind(layoutInflater.inflate(R.layout.a_splash, null, false))

        setContentView(binding.root())
        StatusBarUtil.changeStatusBarCol(
            this,
            ContextCompat.getColor(this, R.color.transparent),
            true
        )
        (binding.versionView as TextView).text = "v1.17.08"

        viewModel.run {
            // LiveData delivers to these observers only while this activity is at least started.
            // They are removed when it is destroyed.
            adShownEvent.observe(this@SplashActivity, Observer(NewsItemsHandler(this@SplashActivity)))
            progress.observe(this@SplashActivity, Observer(HasNewsHandler(this@SplashActivity)))
            ad.observe(this@SplashActivity, Observer(ExportPopupHandler(this@SplashActivity)))
            adReady.observe(
                this@SplashActivity,
                Observer(ImageLoadingResultHandler(this@SplashActivity))
            )
        }

        AnalyticsLogger.logEvent("launch_start_activity", null)

        val currentTimeInMillis = System.currentTimeMillis()
        // Called later with whether fetchAndActivate succeeded. It receives this activity and the
        // time taken just before the fetch starts.
        val onFetchComplete = SplashInitLambda(this, currentTimeInMillis)

        // 遥控配置
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum interval of 0 makes every launch fetch from the server instead of reusing an
        // earlier fetch. The XML defaults cover keys the fetch does not supply.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The activity-scoped listener is dropped when this activity stops, so a fetch that
        // finishes after that never calls onFetchComplete.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                this@SplashActivity,
                OnCompleteListener { onFetchComplete(it.isSuccessful) }
            )
    }

    override fun onDestroy() {
        super.onDestroy()

        // For example, a splash that lived 2500 ms sends formatDuration of 2500 as the time
        // parameter.
        val time = (System.currentTimeMillis() - startTime).formatDuration()
        Bundle().apply {
            putString("time", time)
            if (navigatedToMain)
                AnalyticsLogger.logEvent("splash_duration_with_going_to_main", this)
            else
                AnalyticsLogger.logEvent("splash_duration_with_exiting", this)
        }
    }


    fun checkUpdate() {
        // Both the fragment commit and the permission request need a live activity, so a destroyed
        // one stops here.
        if (isDestroyed)
            return

        if (waitingForResume && !resumed)
            return

        // The continuation for showUpdate. It runs at once when no dialog is needed, or is handed
        // to the dialog's handler.
        val requestPermission = fun() {
            permissionHelper.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                StoragePermissionHandler(this)
            )
        }

        val json = FirebaseRemoteConfig.getInstance().getString("update_app_info")
        // Gson returns null for an empty string, and malformed JSON throws. Either way a default
        // UpdateAppInfo is used, and a throw is also reported to CrashReporter.
        try {
            Gson()
                .fromJson(json, UpdateAppInfo::class.java)
                ?: UpdateAppInfo()
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            UpdateAppInfo()
        }.also {
            showUpdate(it, requestPermission)
        }
    }

    /**
     * Once true, later checkUpdate calls skip the dialogs and go straight to onContinue, so at
     * most one update dialog is ever committed.
     */
    private var updateDialogShown = false

    private fun showUpdate(
        updateApp: UpdateAppInfo,
        onContinue: (() -> Unit)
    ) {
        val forceVNum = updateApp.forceVersionCode
        val currentVNum = updateApp.recommendVersionCode

        val thisVNum = 11708

        // With forceVersionCode 11800, 11708 < 11800 makes this true. With 11708 itself it is
        // false, because the comparison is strict.
        val newVerForce = thisVNum < forceVNum
        val newVerRecommend = thisVNum < currentVNum
        // The force check comes first, so when both codes are higher only the FORCE dialog
        // appears.
        if (!updateDialogShown && newVerForce) {
            updateDialogShown = true
            supportFragmentManager.commitFragment(
                UpdateDialog.newInstance(
                    UpdateDialog.UpdateType.FORCE,
                    callback = ForceUpdateHandler(onContinue)
                )
            )
        } else if (!updateDialogShown && newVerRecommend) {
            updateDialogShown = true
            supportFragmentManager.commitFragment(
                UpdateDialog.newInstance(
                    UpdateDialog.UpdateType.RECOMMEND,
                    callback = RecommendUpdateHandler(onContinue)
                )
            )
        } else {
            onContinue.invoke()
        }
    }

    fun splashViewModel(): SplashViewModel = viewModel

    /**
     * Opens the main screen once, whichever of the splash's ends comes first, but not while the
     * update dialog waits for the user (a forced update never lets it go).
     */
    fun goToMain() {
        if (navigatedToMain || isFinishing) return
        // While a fragment tagged with the dialog's class name is attached, navigation is held
        // back.
        if (supportFragmentManager.findFragmentByTag(UpdateDialog::class.java.name) != null) return
        navigatedToMain = true
        viewModel.state = SplashViewModel.AdState.STARTING_ACTIVITY
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    fun initAds() {
        val repository = adRepository
        // Runs once the Google SDK reports ready. It loads the cold-start app-open ad only when an
        // app_open config exists and no ad is held for its placement. It then preloads ON_SPLASH
        // ads either way.
        val onGoogleAdSdkInit: (InitializationStatus) -> Unit = {
            Log.e(this@SplashActivity.logTag(), "\u521d\u59cb\u5316 Google AD SDK \u5b8c\u6210")
            val model = splashViewModel()
            AnalyticsLogger.logEvent("load_app_open_cold_start_ad", null)
            val config: AdConfig? = model.adRepository.getAdConfig("app_open")
            if (config != null && !model.adRepository.hasAd(config.placement)) {
                model.adRepository.loadAd(config, loadAdCallback = ColdStartAdCallback(model))
            }
            splashViewModel().adRepository.preloadForTrigger(AdRepository.AdTrigger.ON_SPLASH)
        }
        // getAndSet(true) sets the flag and returns its previous value. SDK setup runs only when
        // the flag was not already set, and repeated initAds calls do nothing.
        if (!repository.loadingFlag.getAndSet(true)) {
            Log.e("AdRepository", "\u521d\u59cb\u5316 Google AD SDK")
            MobileAds.initialize(repository.context) { onGoogleAdSdkInit(it) }
            // The Facebook SDK is initialized only if it reports not yet initialized for this
            // context.
            if (!AudienceNetworkAds.isInitialized(repository.context)) {
                Log.e("AdRepository", "\u521d\u59cb\u5316 Facebook AD SDK")
                AudienceNetworkAds.buildInitSettings(repository.context)
                    .withInitListener(SharedListeners.audienceNetworkInitListener)
                    .initialize()
            }
        }
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 0
    }
}
