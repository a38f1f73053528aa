/*
 * Settings action that launches a task on the main view model to save the status directory as
 * "gallery".
 */
package unnamed

import com.ixdedex.status.ui.settings.SettingsFragment

/**
 * 將狀態儲存目錄設為 gallery
 */
class OpenGalleryAction(
    /** 宿主 Fragment */
    val fragment: SettingsFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.mainViewModel
        viewModel.launch(SaveStatusDirectoryTask("gallery", viewModel, null))
    }
}
