/*
 * Reacts to an AppUpdateInfo result. A finished download shows the snackbar and notifies the
 * optional listener, and an update the developer already started resumes its flow.
 */
package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixdedex.status.utils.update.InAppUpdateManager

class InAppUpdateStateHandler(private val updateManager: InAppUpdateManager) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(result: AppUpdateInfo) {
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            updateManager.showSnackBar()
            updateManager.listener?.onStatusChanged(updateManager, updateManager.status)
        }
        // This check is separate from the download check, so one result can trigger both actions.
        if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            updateManager.startUpdateFlow(result)
        }
    }
}
