/*
 * Removes a status through the use case; on success it drops the status from the view model's list
 * and posts a refresh on the UI.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo

class RemoveStatusCoroutine(
    private val viewModel: StatusDetailViewModel,
    private val status: StatusInfo
) {
    suspend operator fun invoke() {
        var success = false
        viewModel.statusUseCase.removeStatus(status).let {
            success = it
        }
        if (success) {
            val index = viewModel.statusItems.indexOf(status)
            // A status absent from the list (index -1) leaves the list unchanged and posts no
            // refresh.
            if (index >= 0) {
                val newList = viewModel.statusItems.toMutableList().apply { removeAt(index) }
                viewModel.updateStatusList(newList)
                viewModel.launchUi {
                    viewModel._refreshEvent.post(Unit)
                }
            }
        }
    }
}
