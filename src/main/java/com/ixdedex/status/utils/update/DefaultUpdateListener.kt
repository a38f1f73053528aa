/*
 * Minimal UpdateListener: it ignores status changes and errors, and installs a downloaded update
 * as soon as it is ready.
 */
package com.ixdedex.status.utils.update

import unnamed.UpdateStatus

class DefaultUpdateListener : InAppUpdateManager.UpdateListener {
    override fun onStatusChanged(manager: InAppUpdateManager, status: UpdateStatus) {
        /*Ignore*/
    }


    override fun onReadyToInstall(manager: InAppUpdateManager) {
        // Finishes the update straight away without asking the user, unlike the RESTART action in
        // showSnackBar.
        manager.appUpdateManager.completeUpdate()
    }

    override fun onUpdateError(installType: Int, exception: Throwable) {
        /*Ignore*/
    }

}
