/*
 * Moves from the settings screen to the language list through the fragment's navigation
 * controller.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' language row: opens the language list. */
class LanguageClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // The settings_to_language action must start from the current destination.
        fragment.findNavController().navigate(R.id.settings_to_language)
    }
}
