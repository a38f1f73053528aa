package unnamed

import com.ixdedex.status.ui.splash.SplashActivity

/** Shows the splash progress; at 100 the main screen opens unless an ad is on screen. */
class HasNewsHandler(private val activity: SplashActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.binding.progressBar.progress = value
        if (value >= 100 && activity.splashViewModel().state != AdDownloadViewModel.AdState.SHOWING_AD) {
            activity.goToMain()
        }
    }
}
