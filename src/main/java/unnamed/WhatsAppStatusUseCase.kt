/*
 * Gathers status media files from several device locations into the app's private
 * "scanned/statuses" folder, then turns that folder into a deduplicated, newest-first list of
 * StatusInfo; it can also copy or download a single status into a cache. loadStatusInfos runs the
 * phases in a fixed order: migrate the old "scanned/status" folder, walk a storage-access document
 * tree, list fixed external-storage .Statuses directories, query MediaStore, then read back the
 * scanned folder. The phases feed that shared folder rather than returning files, so the final
 * list also includes files copied by earlier loads. cachedFiles is written only by the scanning
 * code, so getCachedFile returns null until a scan has added an entry.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import java.io.File
import java.util.LinkedList

/**
 * Implements StatusRepository for one source type fixed at construction; in copyToCache that type
 * chooses between downloading and copying, and in toStatusInfoList it decides whether day-old
 * files are dropped and whether items are flagged as downloaded.
 */
open class WhatsAppStatusUseCase(
    private val sourceType: StatusSourceType,
    protected val statusRepository: StatusDataSource,
    protected val fileRepository: FileRepository
) : StatusRepository {

    /**
     * Holds the name and document URI of one file found in the storage-access tree; equality and
     * hash use both fields, so two entries with the same name but different URIs stay distinct.
     */
    class StatusData(val name: String, val uri: Uri) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatusData) return false
            if (name != other.name) return false
            if (uri != other.uri) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + uri.hashCode()
            return result
        }

        override fun toString(): String =
            StringBuilder("StatusData(name=").append(name).append(", uri=").append(uri).append(')').toString()
    }

    /**
     * Maps a file name to its copy in the scanned folder, using the display name from the tree
     * scan or the source file name from the directory scan; a later scan with the same name
     * overwrites the earlier entry.
     */
    private val cachedFiles: HashMap<String, File> = HashMap()

    override suspend fun cacheStatus(status: StatusInfo): Boolean = copyToCache(status)

    override suspend fun getStatusInfos(): List<StatusInfo> = loadStatusInfos()

    override fun getSourceType(): StatusSourceType = sourceType

    /**
     * The map is keyed by file name despite the parameter name; any name not copied during a scan
     * of this instance gives null.
     */
    override fun getCachedFile(uriOrPath: String): File? = cachedFiles[uriOrPath]

    /**
     * Deletes the file at the status's path; gives false both when the file is absent and when
     * delete fails.
     */
    override suspend fun deleteStatus(status: StatusInfo): Boolean {
        val file = File(status.path)
        return file.exists() && file.delete()
    }

    private suspend fun copyToCache(status: StatusInfo): Boolean {
        val appContext = KeeperApplication.getAppContext()
        // An existing cache copy returns false at once, the same value the error path below
        // returns.
        if (status.isCacheExist(appContext)) return false

        try {
            val cachePath = status.getCachePath(appContext)
            // For the listed remote source types, status.path is downloaded into the cache path
            // after a log event; every other type copies the file at status.path.
            return when (getSourceType()) {
                StatusSourceType.RECOMMENDED,
                StatusSourceType.IMGUR,
                StatusSourceType.HOT_VIEW,
                StatusSourceType.HOT_DOWNLOAD,
                StatusSourceType.TIK_TOK,
                StatusSourceType.ROCKY_STORY_DETAIL -> {
                    logDownloadCache(status)
                    fileRepository.downloadFile(status.path, cachePath)
                }
                else -> fileRepository.copyFile(status.path, cachePath)
            }
        } catch (e: Exception) {
            // Any failure from the cache-path lookup, the download or the copy is reported and
            // turned into false.
            ErrorReporter.getInstance().report(e)
            return false
        }
    }

    private suspend fun loadStatusInfos(): List<StatusInfo> {
        val analyticsLogger = AnalyticsLogger

        // Copy old scanned directory to new location
        copyOldScannedDir()

        // Delete old directory
        val downloadedDir = File(KeeperApplication.getAppContext().getFilesDir(), "downloaded/status")
        // The downloaded/status folder under app files is removed on every load, before any
        // scanning starts.
        if (downloadedDir.exists()) {
            downloadedDir.deleteRecursively()
        }

            var androidMediaUri = ""
            // From Android Q onward the tree URI comes from a saved preference, and an empty value
            // skips the tree scan; below Q a fixed document-tree URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val preferenceStore = PreferenceStore.getInstance("pref_settings")
                androidMediaUri = preferenceStore.getString("key_android_media_directory_uri", "") ?: ""
            } else {
                androidMediaUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"
            }

            if (!androidMediaUri.isBlank()) {
                val androidMediaUriParsed = Uri.parse(androidMediaUri)
                if (androidMediaUriParsed != null) {
                    var newWayScanCount = 0
                    var newWayCopySuccessCount = 0
                    var newWayNotOverTimeCount = 0

                    // An exception anywhere in the tree walk counts as zero files, so the
                    // remaining phases still run.
                    val optimizedStatusesData: ArrayList<StatusData> = try {
                        scanSafTree(androidMediaUriParsed)
                    } catch (e: Exception) {
                        ArrayList()
                    }
                    newWayScanCount += optimizedStatusesData.size

                    var eventBundle = Bundle()
                    eventBundle.putString("count", newWayScanCount.toString())
                    analyticsLogger.logEvent("scan_new_way_scan_count", eventBundle)

                    for (statusData in optimizedStatusesData) {
                        // Only files that isOverTime reports as not expired, judged by the
                        // last_modified column, are copied; a null copy result leaves cachedFiles
                        // unchanged.
                        if (!fileRepository.isOverTime(statusData.uri, arrayOf("last_modified"))) {
                            newWayNotOverTimeCount++

                            val copyToScanned = fileRepository.copyStatusFileToScannedDir(statusData.uri)
                            if (copyToScanned != null) {
                                newWayCopySuccessCount++
                                cachedFiles[statusData.name] = copyToScanned
                            }
                        }
                    }

                    eventBundle = Bundle()
                    eventBundle.putString("count", newWayCopySuccessCount.toString())
                    analyticsLogger.logEvent("scan_new_way_copy_success_count", eventBundle)

                    eventBundle = Bundle()
                    eventBundle.putString("count", newWayNotOverTimeCount.toString())
                    analyticsLogger.logEvent("scan_new_way_not_overtime_count", eventBundle)
                }
            }

        val statusFileFilter = StatusFileFilter
        val statusPaths = ArrayList<String>()
        val statusDirs = ArrayList<String>()

        // Each package pair gives two candidate roots, the storage root plus first and
        // Android/media/second/first; for a pair (A, B) that is <root>/A and
        // <root>/Android/media/B/A, each later suffixed with /Media/.Statuses/.
        for (pkg in whatsAppPackages) {
            val externalStorage = "${Environment.getExternalStorageDirectory().absolutePath}/"
            statusDirs.add("$externalStorage${pkg.first}")
        }
        statusPaths.addAll(statusDirs)

        val androidMediaStatusDirs = ArrayList<String>()
        for (pkg in whatsAppPackages) {
            val externalStorage = "${Environment.getExternalStorageDirectory().absolutePath}/"
            androidMediaStatusDirs.add("${externalStorage}Android/media/${pkg.second}/${pkg.first}")
        }
        statusPaths.addAll(androidMediaStatusDirs)

        val statusMediaPaths = ArrayList<String>(statusPaths.size)
        for (path in statusPaths) {
            statusMediaPaths.add("$path/Media/.Statuses/")
        }

        val statusFiles = ArrayList<File>()
        val statusMediaDirs = ArrayList<File>()
        for (path in statusMediaPaths) {
            statusMediaDirs.add(File(path))
        }

        for (directory in statusMediaDirs) {
            // listFiles returns null for a missing or unreadable directory, and such a directory
            // contributes no files.
            val files = directory.listFiles(statusFileFilter)
            val filesList = files?.toList() ?: emptyList<File>()
            statusFiles.addAll(filesList)
        }

        val statusFilesCount = statusFiles.size.toString()
        var eventBundle = Bundle()
        eventBundle.putString("count", statusFilesCount)
        analyticsLogger.logEvent("scan_old_way_scan_count", eventBundle)

        // Process status files from old ways
        copyStatusFilesToScannedDir(statusFiles)

        // Additional scan using MediaStore
        val allStatusFiles = ArrayList<File>()
        // MediaStore is searched under several folder names; the returned files are used only for
        // the count event below, since the final list is read from the scanned folder.
        allStatusFiles.addAll(fileRepository.scanAndCopyStatusFilesFromMediaStore("StatusKeeper", statusFileFilter))
        allStatusFiles.addAll(fileRepository.scanAndCopyStatusFilesFromMediaStore("ChatKb", statusFileFilter))
        allStatusFiles.addAll(fileRepository.scanAndCopyStatusFilesFromMediaStore(".Statuses", statusFileFilter))

        for (pkg in whatsAppPackages) {
            allStatusFiles.addAll(fileRepository.scanAndCopyStatusFilesFromMediaStore(pkg.first, statusFileFilter))
        }

        val mediaStoreStatusFilesCount = allStatusFiles.size.toString()
        eventBundle = Bundle()
        eventBundle.putString("count", mediaStoreStatusFilesCount)
        analyticsLogger.logEvent("scan_media_store_scan_count", eventBundle)

        // Load all status files from the new location
        val scannedDir = File(KeeperApplication.getAppContext().getFilesDir(), "scanned/statuses")

        val newStatusFiles = ArrayList<File>()
        // Reads everything in the scanned folder, including files left there by earlier loads; a
        // null listing, as for a missing folder, gives an empty list.
        val scannedFiles = scannedDir.listFiles()
        if (scannedFiles != null) {
            for (file in scannedFiles) {
                newStatusFiles.add(file)
            }
        }

        val statusInfos = toStatusInfoList(newStatusFiles, getSourceType())

        // Remove duplicates based on status name
        val seenNames = HashSet<String>()
        val uniqueStatusInfos = ArrayList<StatusInfo>()
        for (statusInfo in statusInfos) {
            val name = statusInfo.name
            // HashSet.add returns false for a repeated name, so only the first item with each name
            // is kept, which is the newest because toStatusInfoList sorts newest first.
            if (seenNames.add(name)) {
                uniqueStatusInfos.add(statusInfo)
            }
        }

        return uniqueStatusInfos
    }

    fun logDownloadCache(status: StatusInfo) {
        val bundle = Bundle()
        bundle.putString("id", status.name)
        bundle.putString("path", status.path)

        // The extension is whatever follows the last dot of the file-name part; a/b/clip.mp4 gives
        // mp4, and a name without a dot gives an empty string.
        val fileName = File(status.name).name
        val extension = fileName.substringAfterLast('.', "")
        bundle.putString("file_extension", extension)

        AnalyticsLogger.logEvent("download_cache", bundle)
    }

    suspend fun copyOldScannedDir() {
        // Same file name in new folder
        val oldScannedDir = File(KeeperApplication.getAppContext().getFilesDir(), "scanned/status")
        val newScannedDir = File(KeeperApplication.getAppContext().getFilesDir(), "scanned/statuses")
        // The new folder is created even when there is nothing to migrate, because later phases
        // copy into it.
        newScannedDir.mkdirs()

        if (!oldScannedDir.exists()) return

        val oldPhysicalFiles = oldScannedDir.listFiles() ?: return
        for (physicalFile in oldPhysicalFiles) {
            // Files whose derived name is blank are skipped; copyFile's result is not checked, and
            // the old folder is left in place, so this runs again on every load.
            val originalFileName = getFileNameWithExtension(physicalFile)
            if (!originalFileName.isBlank()) {
                fileRepository.copyFile(physicalFile.toString(), File(newScannedDir, originalFileName).toString())
            }
        }
    }

    suspend fun copyStatusFilesToScannedDir(statusFiles: List<File>) {
        val analyticsLogger = AnalyticsLogger
        var copySuccessCount = 0
        var notOverTimeCount = 0

        val currentTime = System.currentTimeMillis()
        val scannedDir = File(KeeperApplication.getAppContext().getFilesDir(), "scanned/statuses")

        for (physicalFile in statusFiles) {
            val lastModified = physicalFile.lastModified()
            val originalFileName = getFileNameWithExtension(physicalFile)

            // A file qualifies when its name is non-blank and it was modified less than 86,400,000
            // ms ago; a file modified 25 hours ago is skipped.
            if (!originalFileName.isBlank() && currentTime - lastModified < 24 * 60 * 60 * 1000L) { // 1 day
                notOverTimeCount++

                val destinationFile = File(scannedDir, originalFileName)
                // Files already in the scanned folder are neither copied again nor counted as
                // copied.
                if (!destinationFile.exists()) {
                    val copied = fileRepository.copyFile(physicalFile.toString(), destinationFile.toString())
                    cachedFiles[physicalFile.name] = destinationFile
                    if (copied) {
                        copySuccessCount++
                    }
                }
            }
        }

        var eventBundle = Bundle()
        eventBundle.putString("count", notOverTimeCount.toString())
        analyticsLogger.logEvent("scan_old_way_not_overtime_count", eventBundle)

        eventBundle = Bundle()
        eventBundle.putString("count", copySuccessCount.toString())
        analyticsLogger.logEvent("scan_old_way_copy_success_count", eventBundle)
    }

    suspend fun toStatusInfoList(list: List<File>, sourceType: StatusSourceType): List<StatusInfo> {
        try {
            val currentTime = System.currentTimeMillis()

            // Sort by last modified, newest first
            val sortedList = list.sortedWith(LastModifiedDescComparator())

            // Filter files based on source type
            val filteredList = ArrayList<File>()
            for (file in sortedList) {
                // Only the WHATSAPP source drops files aged 24 hours or more: at 23h59m a file
                // stays, at exactly 24h it is dropped, and other source types keep every file.
                if (sourceType == StatusSourceType.WHATSAPP && currentTime - file.lastModified() >= 24 * 60 * 60 * 1000L) {
                    // Ignore expired statuses for WhatsApp source
                } else {
                    filteredList.add(file)
                }
            }

            val statusInfoList = ArrayList<StatusInfo>()
            for (file in filteredList) {
                // Title, author and share count come from the download history, looked up by file
                // name, and become empty strings when no record exists.
                val downloadedStatusInfo = fileRepository.getDownloadedStatusInfoHistory(file.name)

                // Both URI fields get the same file URI; the type is VIDEO only for names ending
                // in .mp4, so .gif and .webp files become IMAGE, and the downloaded flag is true
                // only for the DOWNLOADED source.
                val statusInfo = StatusInfo(
                    file.path,
                    file.name,
                    Uri.fromFile(file).toString(),
                    Uri.fromFile(file).toString(),
                    if (file.name.endsWith(".mp4")) { StatusInfo.StatusInfoType.VIDEO } else { StatusInfo.StatusInfoType.IMAGE },
                    file.lastModified(),
                    sourceType == StatusSourceType.DOWNLOADED,
                    sourceType,
                    title = downloadedStatusInfo?.title ?: "",
                    author = downloadedStatusInfo?.author ?: "",
                    shareCount = downloadedStatusInfo?.shareCount ?: ""
                )

                statusInfoList.add(statusInfo)
            }
            return statusInfoList
        } catch (e: Exception) {
            // Any exception, including one from sorting or from a history lookup, drops the whole
            // list instead of returning the items built so far.
            ErrorReporter.getInstance().report(e)
            return emptyList<StatusInfo>()
        }
    }

    /**
     * Walks the document tree breadth-first: the queue starts with the root's children URI, each
     * directory row adds its own children URI, and matching files are collected along the way.
     */
    fun scanSafTree(treeUri: Uri?): ArrayList<StatusData> {
        val context = KeeperApplication.getAppContext()
        val contentResolver = context.contentResolver

        val treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri)
        val rootUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, treeDocumentId)

        val statuses = ArrayList<StatusData>()
        val queue = LinkedList<Uri>()
        queue.add(rootUri)

        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE
        )

        while (!queue.isEmpty()) {
            val currentUri = queue.removeAt(0)
            // A query may return null, and that directory is then skipped without error.
            val cursor = contentResolver.query(currentUri, projection, null as String?, null as Array<String?>?, null as String?)

            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        val docId = cursor.getString(0)
                        val name = cursor.getString(1)
                        val mime = cursor.getString(2)

                        // Files qualify by extension (.jpg, .gif, .mp4, .webp) and by their tree
                        // URI string containing both Media and .Statuses, matched anywhere in the
                        // encoded URI rather than as path segments.
                        if ("vnd.android.document/directory" == mime) {
                            val folderUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
                            queue.add(folderUri)
                        } else if ((name.endsWith(".jpg") || name.endsWith(".gif") || name.endsWith(".mp4") || name.endsWith(".webp")) &&
                            "vnd.android.document/directory" != mime && ".nomedia" != mime) {
                            val fileUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId)
                            val fileUriStr = fileUri.toString()

                            // Check if path matches expected structure
                            if (fileUriStr.contains("Media") && fileUriStr.contains(".Statuses")) {
                                 statuses.add(StatusData(name, fileUri))
                            }
                        }
                    }
                } finally {
                     // A RuntimeException from close propagates; any other exception from close is
                     // swallowed.
                     try {
                         cursor.close()
                     } catch (e: RuntimeException) {
                         throw e
                     } catch (ignored: Exception) {
                     }
                }
            }
        }
        return statuses
    }

    private class LastModifiedDescComparator : Comparator<File> {
        override fun compare(left: File, right: File): Int {
            // The arguments are swapped so that larger timestamps sort first; with times 200 and
            // 100, the file at 200 comes first.
            return java.lang.Long.valueOf(right.lastModified()).compareTo(left.lastModified())
        }
    }
}
