package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

/**
 * Observes MainViewModel.cacheSizeError, the live data that refreshSaveStatusDirectoryName
 * publishes the save directory's label to, and shows it on the save-directory row.
 */
class AppVersionObserver(private val fragment: SettingsFragment) : (String) -> Unit {
    override fun invoke(directoryName: String) {
        fragment.binding.tvSaveStatusDirectoryName.text = directoryName
    }
}
