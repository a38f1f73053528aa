/*
 * Each call refreshes the fragment's status view model from the status list and last page in its
 * arguments.
 */
package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusDetailUpdate(private val fragment: StatusDetailFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.statusViewModel.updateStatus(
            fragment.args.args.statusInfoList,
            fragment.args.args.lastImgurPage
        )
    }
}
