package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' rate row: shows the rate-the-app dialog. */
class RateAppClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        commitFragment(fragment.childFragmentManager, RateAppDialog())
    }
}
