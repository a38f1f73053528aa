package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' share icon: shares the app's link (remote config share_link). */
class ShareClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        shareApp(fragment.requireContext())
    }
}
