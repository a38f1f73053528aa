/*
 * Returns the fragment adapter's current item count on each call.
 */
package unnamed

import com.ixdedex.status.ui.main.MainFragment

class StatusCountProvider(private val fragment: MainFragment) : () -> Int {

    override fun invoke(): Int = fragment.getAdapter().items.size
}
