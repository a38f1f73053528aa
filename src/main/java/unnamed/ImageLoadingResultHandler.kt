package unnamed

import androidx.lifecycle.Observer
import com.ixdedex.status.ui.splash.SplashActivity

/** Whether the cold-start ad loaded; without one the splash leaves as soon as its progress ends. */
class ImageLoadingResultHandler(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.splashViewModel().isLoadingAd = value
    }
}
