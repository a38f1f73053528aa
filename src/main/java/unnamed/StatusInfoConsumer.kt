/*
 * Single-argument callback that forwards each received StatusInfo to the owner fragment's
 * handleStatusInfo.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo

class StatusInfoConsumer(
    private val owner: StatusListFragment
) : ArityLambda<Unit>(1), (StatusInfo) -> Unit {

    override fun invoke(item: StatusInfo) {
        owner.handleStatusInfo(item)
    }
}
