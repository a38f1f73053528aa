/*
 * Builds a suspend task that sends the status, then publishes it to openStatusEvents through
 * launchUi.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo

internal fun StatusListViewModel.sendStatusTask(statusInfo: StatusInfo): suspend () -> Unit = {
    statusUseCase.sendStatus(statusInfo)
    launchUi { this.openStatusEvents.value = statusInfo }
}
