/*
 * Opens a two-item list dialog in which the tapped index decides the target. Index 0 stores
 * "download" through SaveStatusDirectoryTask, run by the main view model. Any other index hands
 * over to OpenGalleryAction.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' save-directory row: the user picks the app's folder (/Download) or the gallery. */
class SaveDirectoryClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.save_status_directory)
            .setItems(arrayOf("/Download", "/Pictures or /Movies")) { _, which ->
                if (which == 0) {
                    val viewModel = fragment.mainViewModel
                    // The null continuation is accepted and ignored by the task.
                    viewModel.launch(SaveStatusDirectoryTask("download", viewModel, null))
                } else {
                    OpenGalleryAction(fragment).invoke()
                }
            }
            .show()
    }
}
