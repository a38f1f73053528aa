package unnamed

import android.content.Intent
import android.os.Build
import android.provider.DocumentsContract
import com.ixdedex.status.ui.settings.SettingsFragment

/**
 * Settings' scan-directory row (Android 11+): opens the system folder picker on Android/media,
 * where WhatsApp keeps its statuses.
 */
class ScanDirectoryClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val initialUri = DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/media"
        )
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        fragment.startActivity(intent)
    }
}
