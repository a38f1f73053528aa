package unnamed

import com.google.android.ump.UserMessagingPlatform
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' GDPR row: forgets the consent given, so it is asked again. */
class ResetGdprClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        UserMessagingPlatform.getConsentInformation(fragment.requireContext()).reset()
    }
}
