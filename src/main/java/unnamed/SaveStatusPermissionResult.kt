package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

/** The detail's save, once the write permission is granted: the status shown is saved (or the folder asked). */
class SaveStatusPermissionResult(
    private val fragment: StatusDetailFragment,
    @Suppress("UNUSED_PARAMETER") statusInfo: StatusInfo
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) fragment.saveOrAskDirectory()
    }
}
