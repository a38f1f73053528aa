/*
 * Launches the system's per-app notification settings screen and names this app by its package, so
 * that screen opens on it.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' notification row (API 26+): opens the system notification settings of this app. */
class NotificationClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // The settings action and its package extra exist only from API 26, so older devices
        // ignore the tap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = fragment.requireContext()
        fragment.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
}
