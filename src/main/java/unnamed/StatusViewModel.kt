/*
 * Downloads a status into the status directory and reports the outcome to the UI. downloadStatus
 * runs downloadToLocal inside launchDataLoad, raising downloadingState on the UI first and
 * lowering it at the end with a success or error snackbar. downloadToLocal copies or fetches the
 * file, logs it through trackDownload, and on success copies it to pictures and saves the status
 * info. Between the download and the snackbar, downloadStatus waits a remotely configured delay.
 * For WhatsApp sources it also sends the saved file's hash to rockyApiRepository.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.local.entities.SnackBarMessage
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.keeper.R
import java.io.File
import kotlinx.coroutines.delay

class StatusViewModel(
        private val statusRepository: StatusRepository,
        private val fileRepository: FileRepository,
        val rockyApiRepository: StatusDataSource
) : BaseViewModel() {

    /**
     * Writable download flag; observers read it through downloadingStateLive, which is the same
     * object typed as LiveData.
     */
    val downloadingState = AdLiveData<Boolean>()
    val downloadingStateLive: LiveData<Boolean> = downloadingState


    val listType = AdLiveData<StatusListType>()
    val listTypeLive: LiveData<StatusListType> = listType

    /**
     * The target path is the status directory joined with statusInfo.name. Any exception is
     * reported and then rethrown for downloadStatus to handle.
     */
    private suspend fun downloadToLocal(statusViewModel: StatusViewModel, desiredName: String?, statusInfo: StatusInfo): DownloadResult {
        val sourceType = statusInfo.sourceType
        return try {
            var isCopiedFromCache = false
            val startTime = System.currentTimeMillis()
            val desPath = File(statusViewModel.statusRepository.getStatusDirectory(), statusInfo.name).absolutePath
            // Remote source types reuse the cached copy when one exists and otherwise download
            // from statusInfo.path. Every other type, WhatsApp included, is treated as a local
            // file and copied. The Boolean from copyFile or downloadFile becomes isDownloaded.
            val isDownloaded = when (sourceType) {
                StatusSourceType.RECOMMENDED, StatusSourceType.IMGUR, StatusSourceType.HOT_VIEW,
                StatusSourceType.HOT_DOWNLOAD, StatusSourceType.TIK_TOK, StatusSourceType.ROCKY_STORY_DETAIL -> {
                    val context = KeeperApplication.getAppContext()
                    if (statusInfo.isCacheExist(context)) {
                        isCopiedFromCache = true
                        statusViewModel.fileRepository.copyFile(src = statusInfo.getCachePath(context), dist = desPath)
                    } else {
                        statusViewModel.fileRepository.downloadFile(path = statusInfo.path, dist = desPath)

                    }
                }
                else -> {
                    isCopiedFromCache = true
                    statusViewModel.fileRepository.copyFile(src = statusInfo.path, dist = desPath)
                }
            }
            // Runs before the success check, so a failed copy or download is still logged with the
            // same path.
            statusViewModel.trackDownload(statusInfo, isCopiedFromCache, desPath)

            if (isDownloaded) {
                // A null desiredName is passed on as an empty string.
                statusViewModel.fileRepository.copyFileToPictures(desiredName ?: "", desPath)
                statusViewModel.fileRepository.saveStatusInfo(statusInfo)
            }
            val endTime = System.currentTimeMillis()
            val timeSpent = endTime - startTime
            DownloadResult(isSuccess = isDownloaded, downloadedStatusPath = desPath)
        } catch (e: Exception) {
            ErrorReporter.instance.report(e)
            e.message
            throw e
        }
    }

    fun downloadStatus(desiredName: String?, statusInfo: StatusInfo) {
        launchDataLoad {
            // Switches to the UI to show progress before any file work starts.
            launchUi { downloadingState.value = true }
            val downloadResult = try {
                downloadToLocal(this@StatusViewModel, desiredName, statusInfo)
            } catch (e: Exception) {
                // An empty path here makes the WhatsApp file check below find no file, so no hash
                // is sent.
                DownloadResult(isSuccess = false, downloadedStatusPath = "")
            }
            val timeToReport = RemoteConfig.get().getLong("download_status_duration").toInt() * 1000L // convert second to millisecond
            // Example: a config value of 3 delays the hash report and the snackbar by 3000 ms.
            delay(timeToReport)

            // After downloading from WhatsApp, send the hash of supported media files to the API
            if (statusInfo.sourceType == StatusSourceType.WHATSAPP) {
                val downloadedFile = File(downloadResult.downloadedStatusPath)
                if (downloadedFile.exists()) {
                    val name = downloadedFile.name
                    // The suffix check is case-sensitive, so a name ending in .JPG or .png is
                    // skipped.
                    if (name.endsWith(".jpg") || name.endsWith(".gif") || name.endsWith(".mp4") || name.endsWith(".webp")) {
                        val context = KeeperApplication.getAppContext()
                        val languageCode = getLanguageCode(context)
                        val countryCode = getCountryCode(context)
                        // Arguments go as hash, country code, then language code.
                        rockyApiRepository.deleteStatus(FileHasher.hash(downloadedFile), countryCode, languageCode)
                    }
                }
            }

            // The flag is cleared on both outcomes, and the snackbar type follows isSuccess.
            launchUi {
                downloadingState.value = false
                if (downloadResult.isSuccess) {
                    showSnackBarMessage(SnackBarMessage(SnackBarMessage.Type.NORMAL, R.string.msg_download_success))
                } else {
                    showSnackBarMessage(SnackBarMessage(SnackBarMessage.Type.ERROR, R.string.msg_download_fail))
                }
            }
        }
    }

    fun trackDownload(status: StatusInfo, isCopiedFromCache: Boolean, filePath: String?) {
        val bundle = Bundle()
        bundle.putString("id", status.name)
        bundle.putString("path", status.path)
        // Takes the text after the last dot of the name, e.g. clip.v2.mp4 gives mp4, or an empty
        // string when there is no dot.
        bundle.putString("file_extension", File(status.name).name.substringAfterLast('.', ""))
        bundle.putString("is_copied_from_cache", isCopiedFromCache.toString())
        val name = "download" + status.sourceType.getSourceTypeSuffix() + "_status"
        AnalyticsLogger.logEvent(name, bundle)

        // For WhatsApp, downloadToLocal passes the destination path here, and the report coroutine
        // receives it.
        if (status.sourceType == StatusSourceType.WHATSAPP) {
            launchDataLoad(
                    ReportDownloadStatusCoroutine(
                            path = filePath,
                            viewModel = this@StatusViewModel
                    )
            )
        }
    }


    data class DownloadResult(
            val isSuccess: Boolean,
            val downloadedStatusPath: String
    )

    // What the status lists observe besides BaseViewModel.events: the end of a download (false) and
    // requests to reload.
    val mutableReady: LiveData<Boolean> get() = downloadingStateLive
    val refreshEvents = AdLiveData<Unit>()

    /** Saves [statusInfo] to the directory named as the save-directory setting does ("download" or "gallery"). */
    fun onSaveOption(directoryName: String, statusInfo: StatusInfo) = downloadStatus(directoryName, statusInfo)
}
