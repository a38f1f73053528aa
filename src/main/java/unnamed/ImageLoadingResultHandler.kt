package unnamed

import com.ixdedex.status.ui.splash.SplashActivity

/** Whether the cold-start ad loaded; without one the splash leaves as soon as its progress ends. */
class ImageLoadingResultHandler(private val activity: SplashActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.splashViewModel().isLoadingAd = value
    }
}
