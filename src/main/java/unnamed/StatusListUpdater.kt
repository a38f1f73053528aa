package unnamed

import com.ixdedex.status.data.remote.entities.TikTokStatus
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusListUpdater(val fragment: StatusDetailFragment) : ArityLambda(1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val newData = state as List<TikTokStatus>
        if (newData.isEmpty()) {
            // An empty list leaves the screen, popping status_detail_dest itself as well.
            fragment.findNavController().popBackStack(R.id.status_detail_dest, true)
        } else {
            // The page index is read before submitList, so the check below sees whether the update
            // moved the pager.
            val currentItem = fragment.binding.viewPager.currentItem
            fragment.pagerAdapter.differ.submitList(newData)

            if (fragment.binding.viewPager.currentItem != currentItem){
                fragment.syncCurrentPosition(true)
            } else {
                fragment.syncCurrentPosition(false)
            }
        }
    }
}
