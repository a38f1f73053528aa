/*
 * Reports a downloaded status file to the server by its hash, along with the device's country and
 * language codes. Only existing files with a .jpg, .gif, .mp4 or .webp name are reported. The
 * class wraps this as a suspend call that does nothing when the path is null.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import java.io.File

suspend fun reportDownloadStatusToRockyServer(filePath: String,
                                              viewModel: StatusViewModel) {

    val fileToCheck = File(filePath)
    if (!fileToCheck.exists()) {
        return
    }

    val fileName = fileToCheck.name
    // The extension check is case-sensitive, so "photo.JPG" returns without reporting.
    if (!fileName.endsWith(".jpg") &&
        !fileName.endsWith(".gif") &&
        !fileName.endsWith(".mp4") &&
        !fileName.endsWith(".webp")) {
        return
    }
    val context = KeeperApplication.getAppContext()
    val languageCode = getLanguageCode(context)
    val countryCode = getCountryCode(context)
    // hasStatus is called only for its effect; its result is not used here.
    viewModel.rockyApiRepository.hasStatus(fileToCheck.fileHash(), countryCode, languageCode)
}

/** StatusViewModel.trackDownload's report of a downloaded WhatsApp status (none without a path). */
class ReportDownloadStatusCoroutine(
    val path: String?,
    val viewModel: StatusViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        path?.let { reportDownloadStatusToRockyServer(it, viewModel) }
    }
}
