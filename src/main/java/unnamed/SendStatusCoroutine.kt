/*
 * Saves the status through the use case, then publishes it as selectedStatus via launchUi once
 * saving returns.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo

suspend fun StatusDetailViewModel.sendStatus(info: StatusInfo) {
    statusUseCase.saveStatus(info)
    launchUi {
        selectedStatus.value = info
    }
}
