package unnamed

import com.ixdedex.status.ui.splash.SplashActivity

/** The cold-start ad is loaded: show it while the splash still waits; its close ends the splash. */
class ExportPopupHandler(private val activity: SplashActivity) : (AdHolder) -> Unit {
    override fun invoke(value: AdHolder) {
        val viewModel = activity.splashViewModel()
        if (viewModel.compareAndSetState(AdDownloadViewModel.AdState.WAITING, AdDownloadViewModel.AdState.SHOWING_AD)) {
            value.onResult = { viewModel.mutableAdShownEvent.publish(Unit) }
            value.show(activity)
        }
    }
}
