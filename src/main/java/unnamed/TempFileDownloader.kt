package unnamed

import com.ixdedex.status.KeeperApplication
import java.io.File
import java.net.URL

/**
 * Downloads url into a new file under the app's cache folder. Returns null, and leaves no file,
 * when the download fails.
 */
fun downloadToTempFile(url: String): File? {
    val tempFile = File.createTempFile("download", null, KeeperApplication.getAppContext().cacheDir)
    return try {
        URL(url).openStream().use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
        }
        tempFile
    } catch (e: Exception) {
        ErrorLogger.log("downloadToTempFile fail: ", e, "FileRepository", e)
        tempFile.delete()
        null
    }
}
