/*
 * Works out the save-folder label for the main view model, taking a given name or else the stored
 * setting, and publishes it through launchUi. SaveDirectoryRefresher is a suspend wrapper that
 * runs the same refresh.
 */
package unnamed

/**
 * 刷新保存状态目录显示。
 *
 * - 优先使用传入的目录名
 * - 否则从设置中读取
 */
internal fun MainViewModel.refreshSaveStatusDirectoryName(
    directoryName: String? = null,
) {
    var newDirectoryName = directoryName
    if (newDirectoryName == null) {
        newDirectoryName = pref("pref_settings")
            .getString(
                "key_save_status_directory_name",
                "",
            ) ?: ""
    }
    // Only gallery gives a different label: a missing setting becomes an empty string, which, like
    // download or any unknown name, shows /Download.
    val newName = when (newDirectoryName) {
        "download" -> "/Download"
        "gallery" -> "/Pictures or /Movies"
        else -> "/Download" // 默认使用 Download 目录
    }
    launchUi {
        saveDirectory.value = newName
    }
}

/** The coroutine body that refreshes the label, from [directoryName] or the stored setting. */
class SaveDirectoryRefresher(
    private val directoryName: String?,
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.refreshSaveStatusDirectoryName(directoryName)
}
