package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class NavigateToStatusDetailLambda(val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        // Takes no arguments and passes status_detail_dest with true to the object from id4.i.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(com.ixdedex.status.keeper.R.id.status_detail_dest, true)
    }
}
