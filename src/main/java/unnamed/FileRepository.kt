/*
 * Saves and reads status records as Gson JSON keyed by name, and moves media files between app
 * storage, public folders and MediaStore. copyFileToPictures creates a MediaStore row on Android Q
 * and later, or a public-folder file with a FileProvider URI below Q, then writes the bytes
 * through copyFileToUri. scanAndCopyStatusFilesFromMediaStore finds MediaStore rows whose path
 * contains a type string and skips those over a day old via isOverTime. It copies the rest into
 * the app's scanned/statuses folder through copyStatusFileToScannedDir, then applies a filter.
 * Most failures are reported and turned into false, null or an empty list instead of being thrown.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log

import androidx.core.content.FileProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.StatusInfoEntity
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileRepository(private val database: AppDatabase) {


    /**
     * Records from the online source types listed below are stamped with the current time as
     * lastModify before storing; any other source keeps its own lastModify.
     */
    suspend fun saveStatusInfo(statusInfo: StatusInfo) {
        val statusInfo = when (statusInfo.sourceType) {
            StatusSourceType.RECOMMENDED,
            StatusSourceType.TIK_TOK,
            StatusSourceType.IMGUR,
            StatusSourceType.HOT_VIEW,
            StatusSourceType.HOT_DOWNLOAD,
            StatusSourceType.ROCKY_STORY_DETAIL -> statusInfo.copy(lastModify = System.currentTimeMillis())
            else -> statusInfo
        }

        // The whole StatusInfo is stored as JSON text under its name, which
        // getDownloadedStatusInfoHistory later parses back.
        database.getSettingsDao().insertStatusInfo(
            StatusInfoEntity(
                statusInfo.name, Gson().toJson(statusInfo)
            )
        )
    }

    //copy file with android 10 limit
    fun copyFile(src: String, dist: String): Boolean {
        // Returns true only when src is an existing regular file and the whole copy finished; a
        // missing source, a directory or an IOException gives false.
        val srcFile = File(src)
        val distFile = File(dist)
        // Parent folders are created before the source is checked, so they can remain even when
        // nothing is copied.
        distFile.parentFile?.mkdirs()

        if (srcFile.exists() && srcFile.isFile) {
            // The old destination is removed first, so after a failed copy the destination may be
            // gone or partly written.
            if (distFile.exists())
                distFile.delete()

            try {
                var byteRead = 0
                val buffer = ByteArray(2048)

                // Both streams are closed by use even when a read or write throws, before the
                // catch reports the error.
                BufferedInputStream(FileInputStream(srcFile)).use { bufferInputStream ->
                    BufferedOutputStream(FileOutputStream(distFile)).use { bufferOutputStream ->
                        while (bufferInputStream.read(buffer).also { byteRead = it } != -1) {
                            // Only byteRead bytes are written because the last read may fill the
                            // buffer partly; a 5000-byte file is copied as 2048, 2048 and 904
                            // bytes.
                            bufferOutputStream.write(buffer, 0, byteRead)
                        }

                        bufferOutputStream.flush()
                    }
                }
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                ErrorReporter.getInstance().report(e)
            }
        }
        return false
    }

    /** Drops the download record stored under [generateUniqueKey] (a status's name). */
    suspend fun deleteDownloadedStatusInfoHistory(generateUniqueKey: String) =
        database.getSettingsDao().deleteStatusInfoById(generateUniqueKey)

    /**
     * Returns null when no row or no content string exists for the key; otherwise the JSON saved
     * by saveStatusInfo is parsed into a StatusInfo.
     */
    suspend fun getDownloadedStatusInfoHistory(generateUniqueKey: String) =
        database.getSettingsDao().getStatusInfoById(generateUniqueKey)?.contentString?.run {
            Gson().fromJson(this, StatusInfo::class.java)
        }

    /**
     * Only the download runs on the IO dispatcher; copyFile then runs in the caller's context. A
     * null temporary file gives false, otherwise copyFile's result.
     */
    suspend fun downloadFile(path: String, dist: String) =
        withContext(Dispatchers.IO) { downloadToTempFile(path) }?.let { file ->
            copyFile(file.absolutePath, dist)
        } ?: false

    /**
     * The destination is named by the current time in milliseconds; failures are reported, not
     * thrown.
     */
    fun copyFileToPictures(type : String,path: String) {
        val context = KeeperApplication.getAppContext()
        val srcFile = File(path)
        val resolver: ContentResolver = context.contentResolver
        var uri: Uri? = null
        var filePath = ""
        var isNeedNotify = false

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the bytes go straight into a new MediaStore row, so no scan
                // broadcast is needed.
                uri = insertMediaStoreEntry(type,srcFile)
            } else {
                // Below Q a file path is created in a public folder and exposed as a content URI
                // through the FileProvider authority, with read and write grants to the app's own
                // package.
                val distFile = createDownloadFile(type,srcFile)
                filePath = distFile.absolutePath
                isNeedNotify = true
                val appContext = KeeperApplication.getAppContext()
                val fileUri = FileProvider.getUriForFile(appContext, "com.example.status.keeper.provider", distFile)
                appContext.grantUriPermission(appContext.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                uri = fileUri
            }
            // Nothing is written when no URI was obtained, for example when the MediaStore insert
            // returns null.
            uri?.let { copyFileToUri(srcFile, it) }

            if (isNeedNotify) {
                // The pre-Q file was written by path, so the media scanner is asked to index it.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
            }
        } catch (e: Exception) {
            // Deleting the URI on failure removes a partly written MediaStore row; below Q the
            // FileProvider URI is targeted instead.
            uri?.let { resolver.delete(it, null, null) }
            // write the failure to the error log, stamped with the time elapsed since the session started
            FirebaseCrashlytics.getInstance().log("copyFileToPictures fail")
            ErrorReporter.getInstance().report(e)
            Log.e("FileRepository", "copyFileToPictures fail:$e")
        }
    }

    /**
     * Streams the file, 1024 bytes at a time, into the stream the resolver opens for the URI; if
     * that stream is null the source is still read but nothing is written. IO errors reach the
     * caller.
     */
    @Throws(IOException::class)
    fun copyFileToUri(from: File, uri: Uri) {
        val context = KeeperApplication.getAppContext()
        context.contentResolver.openOutputStream(uri).use { toOutputStream ->
            val size = 1024
            val buffer = ByteArray(size)
            BufferedInputStream(FileInputStream(from.absoluteFile)).use { fromInputStream ->
                var length = 0
                while (fromInputStream.read(buffer, 0, size).also { length = it } != -1) {
                    toOutputStream?.write(buffer, 0, length)
                }
                toOutputStream?.flush()
            }
        }
    }

    /**
     * Creates an empty MediaStore row whose display name is the current time in milliseconds. Type
     * "download" goes to Downloads; otherwise an image MIME type goes to Images under
     * Pictures/Status Keeper, and any other or unknown type goes to Video under Movies/Status
     * Keeper. Download rows get no RELATIVE_PATH. A missing file makes require throw
     * IllegalArgumentException.
     */
    fun insertMediaStoreEntry(type: String, file: File): Uri? {
        require(file.exists())
        val fileName = System.currentTimeMillis().toString()
        val resolver = KeeperApplication.getAppContext().contentResolver
        var mimeType: String? = null
        var externalUri: Uri? = null
        var url = file.absolutePath
        mimeType = getMimeType(url)

        if (type == "download") {
            externalUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            if (mimeType != null && mimeType.contains("image")) {
                externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        }

        val contentValues = ContentValues()
        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)

        if (mimeType != null) {
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
        }

        if (type != "download") {
            if (mimeType != null && mimeType.contains("image")) {
                contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Status Keeper")
            } else {
                contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Status Keeper")
            }
        }
        return resolver.insert(externalUri!!, contentValues)
    }

    /**
     * Picks the folder like insertMediaStoreEntry, except that a MIME type that is neither image
     * nor video, or unknown, stays in Downloads. It only builds the path, a millisecond count plus
     * the source's extension such as .mp4, and does not create the file.
     */
    fun createDownloadFile(type: String, file: File): File {
        require(file.exists())
        val fileName = System.currentTimeMillis().toString()
        var mimeType: String? = null
        var directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var url = file.absolutePath

        mimeType = getMimeType(url)
        if (type == "download") {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            if (mimeType != null && mimeType.contains("image")) {
                directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            } else if (mimeType != null && mimeType.contains("video")) {
                directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            }
        }

        val storePath = directory.absolutePath
        val downloadDir = File(storePath, "Status Keeper")
        // Only the Status Keeper folder is created here; the caller writes the file itself.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        return File(downloadDir, "${fileName}.${getFileExtension(file)}")
    }

    /**
     * Returns true for a null URI, a failed query, a null cursor, an empty cursor or any read
     * error, so rows of uncertain age count as old.
     */
    fun isOverTime(uri: Uri?, projection: Array<String>): Boolean {
        if (uri == null) return true
        val context = KeeperApplication.getAppContext()
        val resolver: ContentResolver = context.contentResolver
        //tricky method for create time over 24 hours
        var over = true
        val cursor = try {
            resolver.query(uri, projection, null, null, null)
        } catch (e: Exception) {
            ErrorLogger.log("isOverTime fail: ", e, "FileRepository", e)
            return over
        }
        try {
            cursor?.use {
                // The result of moveToFirst is ignored; on an empty cursor getLong throws and the
                // catch below returns true.
                it.moveToFirst()
                val storedTime = it.getLong(0)
                val now = System.currentTimeMillis()
                val nowDigits = now.toString().length
                val storedDigits = storedTime.toString().length
                // The stored value is scaled to as many digits as the current millisecond time,
                // turning a seconds value such as DATE_MODIFIED into milliseconds: a 10-digit
                // reading against a 13-digit now is multiplied by 10^3 = 1000.
                val scale = Math.pow(10.0, (nowDigits - storedDigits).toDouble())
                val scaledTime = storedTime * scale.toLong()
                // Over means the scaled time lies more than 86,400,000 ms, that is 24 hours,
                // before now.
                over = now - scaledTime > (60 * 60 * 24 * 1000).toLong()
            }

        } catch (e: Exception) {
            ErrorLogger.log("isOverTime fail: ", e, "FileRepository", e)
            return true
        }
        return over
    }

    /**
     * Copies the content behind uri into filesDir/scanned/statuses under its display name, then
     * renames it to the name from getFileNameWithExtension. Returns null when the name is blank, a
     * path would leave that folder, the stream cannot be opened, the copy fails or the rename does
     * not happen. If the new name already exists, the fresh copy is deleted and the existing file
     * is returned.
     */
    fun copyStatusFileToScannedDir(uri: Uri): File? {
        val context = KeeperApplication.getAppContext()
        val resolver = context.contentResolver
        try {
            var fileName = ""
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                // Note it's called "Display Name".  This is
                // provider-specific, and might not necessarily be the file name.
                fileName =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }

            // A null cursor leaves the name empty, which ends here; a missing DISPLAY_NAME column
            // makes getString throw into the outer catch.
            if (fileName.isBlank()) return null

            val scannedStatusPath = File(context.getFilesDir(), "scanned/statuses")
            val statusFile = File(scannedStatusPath, fileName)
            // Display names come from the provider, so a name containing ../ could resolve outside
            // the folder; such names are rejected.
            if (!isInsideDirectory(scannedStatusPath, statusFile)) return null

            val inputStream = resolver.openInputStream(uri) ?: return null

            statusFile.parentFile?.mkdirs()
            // An earlier file of the same name is replaced.
            if (statusFile.exists()) statusFile.delete()

            try {
                var byteRead = 0
                val buffer = ByteArray(2048)

                inputStream.use {
                    BufferedOutputStream(FileOutputStream(statusFile)).use { bufferOutputStream ->
                        while (inputStream.read(buffer).also { byteRead = it } != -1) {
                            bufferOutputStream.write(buffer, 0, byteRead)
                        }

                        bufferOutputStream.flush()
                    }
                }
            } catch (e: IOException) {
                Log.e("FileUtils", "copyFile fail e: $e")
                ErrorReporter.getInstance().report(e)
                // A failed copy deletes the partial file, so the exists check below turns it into
                // null.
                statusFile.delete()
            }

            //wait copy finish
            if (!statusFile.exists()) return null

            val newStatusFileName = getFileNameWithExtension(statusFile)
            val newStatusFile = File(scannedStatusPath, newStatusFileName)
            Log.e("FileRepository", "scanAndCopyStatusFileFromMediaStore, statusFile = $newStatusFile")

            // The rename also needs a non-blank name inside the folder; otherwise the copy is
            // discarded.
            if (!newStatusFileName.isNullOrBlank() && !newStatusFile.exists() && isInsideDirectory(scannedStatusPath, newStatusFile)) {
                statusFile.renameTo(newStatusFile)
            } else {
                statusFile.delete()
            }

            return if (newStatusFile.exists()) newStatusFile else null
        } catch (e: Exception) {
            ErrorLogger.log("copyStatusFileToScannedDir fail: ", e, "FileRepository", e)
            // Any other failure is logged and sent as an analytics event carrying the URI and the
            // exception text.
            val bundle = Bundle()
            bundle.putString("path",uri.toString())
            bundle.putString("exception", e.toString())
            AnalyticsTracker.logEvent("copy_status_file_fail_from_uri", bundle)
            return null
        }
    }

    /**
     * Canonical paths resolve ../ segments and symbolic links; the trailing separator keeps a
     * sibling such as statuses2 from counting as inside statuses, and the directory itself also
     * fails.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    fun scanAndCopyStatusFilesFromMediaStore(
        type: String,
        filter: FileFilter
    ): List<File> {
        val result = arrayListOf<File>()
        try {
            val fileList = ArrayList<File>()
            val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Files.FileColumns.RELATIVE_PATH + " like ? "
            } else {
                MediaStore.Files.FileColumns.DATA + " like ? "
            }
            // The type is matched as a substring of RELATIVE_PATH on Q and later or of the DATA
            // path below Q, so type "abc" matches "x/abc/y".
            val selectionArgs = arrayOf("%${type}%")
            val collection = MediaStore.Files.getContentUri("external")
            val projections = null
            val context = KeeperApplication.getAppContext()

            val cursor = context.contentResolver.query(
                collection, projections, selection, selectionArgs, null
            )
            cursor?.use { it.run {
                while (moveToNext()) {
                    val id = getString(getColumnIndex(MediaStore.Files.FileColumns._ID))
                    val uri = Uri.withAppendedPath(collection, id)
                    // Each row costs a second query for DATE_MODIFIED; rows over a day old, or
                    // whose copy returns null, are skipped.
                    val isOverOneDay = isOverTime(uri, arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED))
                    if (isOverOneDay) continue
                    val statusFile = copyStatusFileToScannedDir(uri) ?: continue
                    fileList.add(statusFile)
                }
            } }
            val finalList = arrayListOf<File>()

            // The filter runs after copying, so rejected files stay in the scanned folder.
            for (f in fileList) { if (filter.accept(f)) { finalList.add(f) } }

            result.addAll(finalList)
        } catch (e: Exception) {
            ErrorLogger.log(
                "scanAndCopyStatusFileFromMediaStore fail: ",
                e,
                "FileRepository",
                e
            )
        }
        // An exception anywhere gives an empty list, even though files copied before it remain on
        // disk.
        return result
    }

}
