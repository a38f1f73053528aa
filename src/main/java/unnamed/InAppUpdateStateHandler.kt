package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.ixdedex.status.utils.update.InAppUpdateManager

class InAppUpdateStateHandler(private val updateManager: InAppUpdateManager) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(result: AppUpdateInfo) {
        // The two checks are independent; one result can trigger both.
        if (result.installStatus() == 11) {
            updateManager.showSnackBar()
            updateManager.listener?.onStatusChanged(updateManager, updateManager.status)
        }
        if (result.updateAvailability() == 3) {
            updateManager.startUpdateFlow(result)
        }
    }
}
