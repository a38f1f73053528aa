package unnamed

import android.util.Log
import com.facebook.ads.AudienceNetworkAds

/** Listeners shared across the app. */
object SharedListeners {
    /** Logs the result of the Facebook Audience Network initialisation. */
    @JvmField
    val audienceNetworkInitListener = AudienceNetworkAds.InitListener { result ->
        Log.e("AdRepository", "Facebook AD SDK initialized: ${result.isSuccess} ${result.message}")
    }
}
