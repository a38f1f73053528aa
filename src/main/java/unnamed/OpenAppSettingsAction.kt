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
        val fra = fragment
        try {
            val action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val intent = Intent(action)
            val scheme = "package"
            val context = fra.requireContext()
            val packageName = context.packageName
            val uri = Uri.fromParts(scheme, packageName, null)
            intent.data = uri
            // Set before startActivity, so the flag stays true even if the launch throws.
            fra.whatsAppViewModel.openedAppSettings = true
            fra.startActivity(intent)
        } catch (e: Exception) {
            val message = "requestStoragePermission: error: $e"
            val simpleClassName = getSimpleClassName(fra)
            Log.e(simpleClassName, message, e)
        }
    }
}
