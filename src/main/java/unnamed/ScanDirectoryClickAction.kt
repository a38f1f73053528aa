package unnamed

import android.os.Build
import android.provider.DocumentsContract
import com.ixdedex.status.ui.settings.SettingsFragment

/**
 * Settings' scan-directory row (Android 11+): opens the system folder picker on Android/media,
 * where WhatsApp keeps its statuses; the settings' directoryRequest keeps the folder picked.
 */
class ScanDirectoryClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val initialUri = DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/media"
        )
        fragment.directoryRequest.launch(initialUri)
    }
}
