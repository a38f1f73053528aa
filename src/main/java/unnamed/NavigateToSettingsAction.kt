/*
 * Click action that pops the back stack up to and including the settings destination, leaving that
 * screen.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.settings.SettingsFragment

class NavigateToSettingsAction(private val fragment: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.settings, true)
    }
}
