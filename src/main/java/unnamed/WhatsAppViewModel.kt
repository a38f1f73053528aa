package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import com.ixdedex.status.data.remote.entities.StatusInfo

/**
 * The WhatsApp folders as the status lists share them: storage permission changes, the statuses
 * directory the user picked (Android 11+), and the statuses of each WhatsApp app.
 */
class WhatsAppViewModel : BaseViewModel() {
    val permissionState = AdLiveData<Boolean>()
    /** Set when the app's settings page was opened to grant storage (OpenAppSettingsAction); checked on return. */
    var openedAppSettings = false
    val directoryUri = AdLiveData<Uri>()
    val whatsAppStatuses = AdLiveData<List<StatusInfo>>()
    val businessStatuses = AdLiveData<List<StatusInfo>>()

    /**
     * The document of the first installed WhatsApp app's statuses folder under Android/media, to
     * open the directory picker at; null before Android 10 or when no WhatsApp app is installed.
     */
    fun getStatusesDirectory(context: Context): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val app = KnownWhatsAppPackages.apps.firstOrNull { isInstalled(context, it.packageName) } ?: return null
        return DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents",
            "primary:Android/media/${app.packageName}/${app.name}/Media/.Statuses"
        )
    }

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}
