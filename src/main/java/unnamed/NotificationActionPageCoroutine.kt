/*
 * Opens the notification's position page after waiting one second.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun handleNotificationActionPage(action: NotificationAction, mainViewModel: MainViewModel) {
    delay(1_000)

    try {
        // Non-numeric text throws and is swallowed below; a missing key just skips.
        val position = action.values["position"]?.toInt()
        if (position != null) {
            mainViewModel.showPage(position)
        }
    } catch (e: Exception) {
        // ignored
    }
}
