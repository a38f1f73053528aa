/*
 * Ignores its Unit argument and commits a new PremiumDialogFragment through the activity's
 * fragment manager.
 */
package unnamed

import com.ixdedex.status.ui.main.MainActivity

class ShowDialogAction(private val activity: MainActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val fm = activity.supportFragmentManager
        val dialogFragment = PremiumDialogFragment()
        fm.commitFragment(dialogFragment)
    }
}
