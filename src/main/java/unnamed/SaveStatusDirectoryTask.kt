package unnamed

import kotlin.coroutines.Continuation

/** Stores where saved statuses go ("download" or "gallery") and refreshes the label shown. */
class SaveStatusDirectoryTask(
    private val directoryName: String,
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.pref("pref_settings").edit()
            .putString("key_save_status_directory_name", directoryName)
            .apply()
        viewModel.refreshSaveStatusDirectoryName(directoryName)
    }
}
