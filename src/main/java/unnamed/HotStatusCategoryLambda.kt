/*
 * Callback that, when the given category equals the fragment's argument category, clears the view
 * model's loading and empty flags.
 */
package unnamed

import com.ixdedex.status.data.local.entities.HotStatusCategory

class HotStatusCategoryLambda(val fragment: StatusListFragment) : (HotStatusCategory) -> Unit {
    override fun invoke(category: HotStatusCategory) {
        if (fragment.args.hotStatusCategory == category) {
            fragment.statusListViewModel.setLoading(false)
            fragment.statusListViewModel.setEmpty(false)
        }
    }
}
