package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.ui.settings.SettingsFragment
import java.io.File

/** Settings' clear-cache row: deletes the cached statuses, then shows the new size. */
class ClearCacheClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launchDataLoad {
            File(KeeperApplication.getAppContext().filesDir, "cached/statuses").listFiles()?.forEach {
                it.deleteRecursively()
            }
            viewModel.computeCacheDirFileSize()
        }
    }
}
