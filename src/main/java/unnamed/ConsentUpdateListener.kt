package unnamed

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.ixdedex.status.ui.splash.SplashActivity

/**
 * Answers the consent-information update, [which] 0 on success and 1 on failure: either way ads
 * start once consent allows them, then the splash checks for an update.
 */
class ConsentUpdateListener(private val activity: SplashActivity, private val which: Int) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() = proceed()

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.e("ConsentUpdateListener", "consent info update failed: ${error.message}")
        proceed()
    }

    private fun proceed() {
        if (activity.isDestroyed) return
        if (activity.consentInformation.canRequestAds()) {
            activity.initAds()
        }
        activity.checkUpdate()
    }
}
