package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusDetailUpdate(private val fragment: StatusDetailFragment) : () -> Unit {
    /**
     * Reloads statuses from the navigation args each time it is invoked.
     */
    override fun invoke() {
        fragment.statusViewModel.updateStatus(
            fragment.args.statusDetailArgs.statusInfoList,
            fragment.args.statusDetailArgs.lastImgurPage
        )
    }
}
