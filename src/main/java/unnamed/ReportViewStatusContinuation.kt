package unnamed

import com.ixdedex.status.KeeperApplication
import com.ixdedex.status.data.remote.entities.StatusInfo
import java.io.File

suspend fun reportViewStatus(statusInfo: StatusInfo, viewModel: StatusDetailViewModel) {
  val direct = File(statusInfo.getCachePath(KeeperApplication.getAppContext()))
  val context = KeeperApplication.getAppContext()
  val countryCode = getCountryCode(context)
  val languageCode = getLanguageCode(context)

  // Only these four extensions trigger a report. The match is case-sensitive, so a name ending in
  // ".JPG" is skipped.
  if (direct.exists() && (direct.name.endsWith(".jpg") || direct.name.endsWith(".gif") || direct.name.endsWith(".mp4") || direct.name.endsWith(
      ".webp"
    ))
  ) {
    viewModel.rockyApiRepository.deleteStatus(FileHasher.hash(direct), countryCode, languageCode)
  }
}
