/*
 * Writes the given text into the settings fragment's tvValue view.
 */
package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

class SettingsStatusTextLambda(private val fragment: SettingsFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.binding.tvValue.setText(value)
    }
}
