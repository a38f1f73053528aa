package unnamed

import com.ixdedex.status.ui.splash.SplashActivity

/**
 * Runs after the storage-permission answer, granted or not: the splash now waits for the
 * cold-start ad until splash_time_out_duration passes.
 */
class StoragePermissionHandler(private val activity: SplashActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val viewModel = activity.splashViewModel()
        viewModel.launchDataLoad { startTimeout(viewModel) }
    }
}
