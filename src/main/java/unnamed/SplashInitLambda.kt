/*
 * Runs when the Remote Config fetch reports back; isSuccessful is only logged, so every later step
 * runs either way. In order it logs the fetch duration, sets user properties, works out the launch
 * source, then starts AppsFlyer, the billing connection, the consent request and ad loading.
 * fetchStartTime must be a millisecond timestamp taken before the fetch.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.internal.consent_sdk.zzcn
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.ixdedex.status.ui.splash.SplashActivity
import kotlin.jvm.internal.Lambda

class SplashInitLambda(
    @JvmField val activity: SplashActivity,
    @JvmField val fetchStartTime: Long
) : Lambda<Unit>(1), (Boolean) -> Unit {
    
    override fun invoke(isSuccessful: Boolean) {
        Log.e(
            getSimpleClassName(activity),
            "下拉 Firebase Remote Config 完成, isSuccessful: $isSuccessful"
        )
        val endTime = System.currentTimeMillis()
        // Elapsed milliseconds, such as 1500, go through formatSeconds and are sent as the time
        // parameter of fetch_remote_config_duration.
        val time = formatSeconds(endTime - fetchStartTime)
        AnalyticsTracker.logEvent(
            "fetch_remote_config_duration",
            
            Bundle().apply {
                putString("time", time)
            }
        )
        
        activity.setUserProperty(
            "is_shorts_immersive_mode",
            RemoteConfig.instance()
                .getBoolean("is_shorts_immersive_mode").toString()
        )
        
        val preferences = PreferenceStore.getPreferences("pref_settings")
        val directoryUri: String? =
            preferences.getString("key_android_media_directory_uri", "")
        // A missing or empty stored URI both yield "false", and any non-empty string yields
        // "true", without checking the permission itself.
        activity.setUserProperty(
            "has_directory_permission", ((directoryUri
                ?: "") != "").toString()
        )
        // Any exception here, including the !! on a null from extra, is reported to ErrorReporter,
        // and the source falls back to "others".
        val launchAppFrom: String = try {
            if (activity.intent.hasExtra("from")) {
                val fromValue: String = activity.intent.getStringExtra("from")!!
                val whiteList =
                    arrayListOf<String>()
                try {
                    val rawList: String =
                        RemoteConfig.instance().getString("launch_app_from_white_list")
                    // Gson returns null for empty input, which becomes an empty array; a parse
                    // error is swallowed below, leaving the white list empty so every from value
                    // maps to "others".
                    val validArray: Array<String> =
                        Gson().fromJson(rawList, Array<String>::class.java)
                            ?: arrayOf<String>()
                    for (n in validArray) {
                        whiteList.add(n)
                    }
                } catch (e: Exception) {
                }
                // Only listed values pass through: from=x with a list ["x"] keeps "x", and
                // anything else becomes "others".
                if (!whiteList.contains(fromValue)) {
                    "others"
                } else fromValue
            } else {
                // Without a from extra, the choice rests on the intent's toString text, not on its
                // action or categories.
                if (activity.intent.toString().contains("bnds")) {
                    "click_launcher_icon"
                } else "others"
            }
        } catch (e: Exception) {
            ErrorReporter.instance().recordException(e)
            "others"
        }
        
        activity.setUserProperty("launch_app_from", launchAppFrom)
        Log.e(getSimpleClassName(activity), "launchAppFrom: $launchAppFrom")
        val appsflyerDevKey = RemoteConfig.instance()
            .getString("apps_flyer_init_id")
        Log.e(getSimpleClassName(activity), "initAppsFlyer, initID = $appsflyerDevKey")
        // AppsFlyer is initialized and started only when the remote key is non-blank; init must
        // come before start, and both use the application context.
        if (!appsflyerDevKey.isBlank()) {
            val instance = AppsFlyerLib.getInstance()
            instance.init(appsflyerDevKey, null, activity.applicationContext)
            instance.start(activity.applicationContext)
        }
        val inAppBillingManager = activity.getRepository()
        Log.e("InAppBillingManager", "init")
        // The client is assigned before startConnection(), whose listener takes the result.
        // Billing setup aborts here with IllegalArgumentException if the manager has no Context.
        val context = inAppBillingManager.context
            ?: throw IllegalArgumentException("Please provide a valid Context.")
        inAppBillingManager.billingClient = BillingClient.newBuilder(context).setListener(inAppBillingManager).enablePendingPurchases().build()
        inAppBillingManager.startConnection()
        
        
        // 广告区域
        val deviceId: String = zzcn.zza(activity)
        ConsentDebugSettings.Builder(activity)
            .addTestDeviceHashedId(deviceId)
            .setDebugGeography(1)
            .build()
        
        val consentParams =
            ConsentRequestParameters.Builder()
        consentParams
            .setTagForUnderAgeOfConsent(false)
        val params = consentParams.build()
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The third and fourth arguments are the success and failure listeners; both are
        // ConsentUpdateListener, told apart only by 0 and 1.
        activity.consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateListener(activity, 0),
            ConsentUpdateListener(activity, 1)
        )
        // This runs right after the asynchronous update is requested, so it reflects consent
        // already stored from earlier sessions.
        if (activity.consentInformation.canRequestAds()) {
            activity.initAds()
        }
        val statusViewModel = activity.splashViewModel()
        // As the last step, ad loading is handed to the splash view model through LoadAdLambda.
        statusViewModel.launchDataLoad(LoadAdLambda(statusViewModel, null))
    }
}
