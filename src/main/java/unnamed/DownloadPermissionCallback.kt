package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.StatusInfo

/**
 * The storage permission's answer to a cell's download button: once granted, the status is saved
 * where the save-directory setting says, or the user is asked first when none is set.
 */
class DownloadPermissionCallback(
    private val fragment: StatusListFragment,
    private val status: StatusInfo
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) return
        val directoryName = PreferenceStore.get("pref_settings")
            .getString("key_save_status_directory_name", "") ?: ""
        if (directoryName == "") {
            fragment.childFragmentManager.commitFragment(
                DownloadingDialog().apply {
                    arguments = Bundle().apply { putBoolean("isCheckBoxShown", true) }
                    onPositive = { fragment.statusViewModel.onSaveOption("download", status) }
                    onNegative = { fragment.statusViewModel.onSaveOption("gallery", status) }
                }
            )
        } else fragment.statusViewModel.onSaveOption(directoryName, status)
    }
}
