package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class NavigateToStatusDetailLambda(val fragment: StatusDetailFragment) : () -> Unit {
    override fun invoke() {
        // Takes no arguments and passes status_detail_dest with true to the object from id4.i.
        id4.i(fragment).l(com.ixdedex.status.keeper.R.id.status_detail_dest, true)
    }
}
