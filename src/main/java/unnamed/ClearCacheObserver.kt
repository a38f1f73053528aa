package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

/** Shows the size of the status cache on the clear-cache row. */
class ClearCacheObserver(private val fragment: SettingsFragment) : (String) -> Unit {
    override fun invoke(size: String) {
        fragment.binding.tvCacheDirSize.text = size
    }
}
