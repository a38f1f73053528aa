/*
 * Observer for the status detail screen: an empty list pops the detail destination off the back
 * stack inclusively, otherwise the list goes to the pager adapter.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusListUpdater(val fragment: StatusDetailFragment) : ArityLambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val newData = state as List<StatusInfo>
        if (newData.isEmpty()) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.status_detail_dest, true)
        } else {
            // The page index is read before submitting so the commit callback can tell whether the
            // update moved the pager, passing true to syncCurrentPosition when it did.
            val currentItem = fragment.binding.vp2Status.currentItem
            fragment.pagerAdapter.submitList(newData) {
                if (fragment.binding.vp2Status.currentItem != currentItem){
                    fragment.syncCurrentPosition(true)
                } else {
                    fragment.syncCurrentPosition(false)
                }
            }
        }
    }
}
