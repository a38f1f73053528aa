package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.ixdedex.status.utils.update.InAppUpdateManager

/**
 * Follows a flexible update for [manager]: every install state goes to its listener, and once the
 * update is downloaded the restart snackbar is shown and the listener is told it is ready.
 */
class InstallStateListener(private val manager: InAppUpdateManager) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        manager.status.installState = state
        manager.listener?.onStatusChanged(manager, manager.status)
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            manager.showSnackBar()
            manager.listener?.onReadyToInstall(manager)
        }
    }
}
