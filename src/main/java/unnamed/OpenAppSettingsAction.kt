/*
 * Opens the system app-details settings screen for this app and sets openedAppSettings on the
 * fragment's view model before starting the activity. Any exception is logged rather than thrown.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlin.jvm.internal.Lambda

class OpenAppSettingsAction(
    private val fragment: StatusListFragment
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        try {
            val action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val intent = Intent(action)
            val scheme = "package"
            val context = fragment.requireContext()
            val packageName = context.packageName
            // The package scheme plus this app's package name selects which app the details screen
            // shows.
            val uri = Uri.fromParts(scheme, packageName, null)
            intent.data = uri
            // This is set before startActivity, so it remains true even if starting the activity
            // throws.
            fragment.whatsAppViewModel.openedAppSettings = true
            fragment.startActivity(intent)
        } catch (e: Exception) {
            val message = "requestStoragePermission: error: $e"
            val simpleClassName = getSimpleClassName(fragment)
            Log.e(simpleClassName, message, e)
        }
    }
}
