/*
 * Sends a delete request for a status whose cached media file exists, keyed by the file's hash and
 * the device's country and language codes.
 */
package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import java.io.File

suspend fun reportViewStatus(statusInfo: StatusInfo, viewModel: StatusDetailViewModel) {
  val cachedFile = File(statusInfo.getCachePath(KeeperApplication.getAppContext()))
  val context = KeeperApplication.getAppContext()
  val countryCode = getCountryCode(context)
  val languageCode = getLanguageCode(context)

  // Only an existing .jpg, .gif, .mp4 or .webp file triggers the request; otherwise nothing is
  // sent.
  if (cachedFile.exists() && (cachedFile.name.endsWith(".jpg") || cachedFile.name.endsWith(".gif") || cachedFile.name.endsWith(".mp4") || cachedFile.name.endsWith(
      ".webp"
    ))
  ) {
    viewModel.rockyApiRepository.deleteStatus(FileHasher.hash(cachedFile), countryCode, languageCode)
  }
}
