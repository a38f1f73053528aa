package unnamed

import androidx.lifecycle.Observer
import com.ixdedex.status.ui.splash.SplashActivity

/** The cold-start ad was shown and closed, or never came in time: go on to the main screen. */
class NewsItemsHandler(private val activity: SplashActivity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.goToMain()
    }
}
