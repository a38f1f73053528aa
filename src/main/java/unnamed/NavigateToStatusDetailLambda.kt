package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class NavigateToStatusDetailLambda(val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        // Takes no arguments and pops the fragment's NavController back stack to
        // status_detail_dest, inclusive (true), so that destination is popped too.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(com.ixdedex.status.keeper.R.id.status_detail_dest, true)
    }
}
