package unnamed

import com.ixdedex.status.ui.splash.SplashActivity

/** The cold-start ad was shown and closed, or never came in time: go on to the main screen. */
class NewsItemsHandler(private val activity: SplashActivity) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        activity.goToMain()
    }
}
