package unnamed

import com.ixdedex.status.utils.update.InAppUpdateManager

class InAppUpdateStateHandler(private val updateManager: InAppUpdateManager) : Function1<UpdateResult, Unit> {
    override fun invoke(result: UpdateResult) {
        // The two checks are independent; one result can trigger both.
        if (result.installStatus == 11) {
            updateManager.showSnackBar()
            updateManager.listener?.onStatusChanged(updateManager, updateManager.status)
        }
        if (result.updateAvailability == 3) {
            InAppUpdateManager.startUpdateFlow(updateManager, result)
        }
    }
}
