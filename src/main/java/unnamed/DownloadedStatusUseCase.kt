/*
 * Collects the downloaded and edited status files for one source type and turns them into
 * StatusInfo items. getStatus first copies files from the older downloaded/status folder into
 * downloaded/statuses and then deletes the old folder. Next it lists the status directory and
 * edited/statuses through StatusFileFilter, and converts the files with toStatusInfoList. Each
 * item's lastModify is replaced by the time in the download history when a record exists.
 * deleteStatus removes the file through the base class and removes the history record only when
 * that succeeds.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File

class DownloadedStatusUseCase(
    sourceType: StatusSourceType,
    statusRepository: StatusDataSource,
    fileRepository: FileRepository
) : WhatsAppStatusUseCase(sourceType, statusRepository, fileRepository) {

    private val sourceType: StatusSourceType = sourceType

    override suspend fun getStatus(): List<StatusInfo> {
        // Runs before the recursive delete below, so the old folder's files are copied out before
        // it is removed.
        copyOldDownloadedDir()
        val rawDir = File(
            KeeperApplication.getAppContext().filesDir.absolutePath,
            "downloaded/status"
        )
        if (rawDir.exists()) {
            rawDir.deleteRecursively()
        }
        val paths = listOf(
            getStatusDirectory(),
            File(KeeperApplication.getAppContext().filesDir, "edited/statuses").absolutePath
        )

        val files = ArrayList<File>()
        paths.forEach { path ->
            val outputPath = File(path)
            // mkdirs makes sure each folder exists; a null listing adds nothing to files.
            outputPath.mkdirs()
            val listFiles = outputPath.listFiles(StatusFileFilter)
            listFiles?.let { files.addAll(it) }
        }
        val listStatus = toStatusInfoList(files, sourceType)
        val listStatusSorted = ArrayList<StatusInfo>()
        // The list keeps the file order, and only lastModify may change; items without a history
        // record keep the value from toStatusInfoList.
        for (statusInfo in listStatus) {
            // Prefer the time recorded in the download history
            val downloadStatusInfo = fileRepository.getDownloadedStatusInfoHistory(statusInfo.name)
            if (downloadStatusInfo != null) {
                val statusInfoSorted = statusInfo.copy(lastModify = downloadStatusInfo.lastModify)
                listStatusSorted.add(statusInfoSorted)
            } else {
                listStatusSorted.add(statusInfo)
            }
        }
        return listStatusSorted
    }

    /** A downloaded status is removed with its file and its download record. */
    override suspend fun deleteStatus(status: StatusInfo): Boolean =
        super.deleteStatus(status).also { if (it) fileRepository.deleteDownloadedStatusInfoHistory(status.name) }

    override fun getSourceType(): StatusSourceType {
        return sourceType
    }

    private suspend fun copyOldDownloadedDir() {
        val oldDownloadedDir = File(KeeperApplication.getAppContext().filesDir, "downloaded/status")
        val newDownloadedDir = File(KeeperApplication.getAppContext().filesDir, "downloaded/statuses")
        // The new folder is created even when there is nothing to migrate.
        newDownloadedDir.mkdirs()
        if (!oldDownloadedDir.exists()) {
            return
        }

        // A null listing ends the migration without copying anything.
        val listFiles = oldDownloadedDir.listFiles() ?: return
        for (file in listFiles) {
            fileRepository.copyFile(
                file.toString(), File(newDownloadedDir, file.name).toString()
            )
        }
    }
}
