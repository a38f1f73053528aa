/*
 * Adapts a one-argument list callback: each call ignores the list and calls
 * MainActivity.onListUpdated.
 */
package unnamed

import com.ixdedex.status.ui.main.MainActivity

class ActivityCallback(val activity: MainActivity) : ArityLambda<Unit>(1), Function1<List<Any>, Unit>
{
    override fun invoke(p1: List<Any>) {
        MainActivity.onListUpdated(activity)
    }
}
