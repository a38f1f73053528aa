/*
 * Dispatches a notification by the string stored under notification_action in its values, starting
 * the matching handler through the view model's launchTask. Plain notifications need no work, and
 * exceptions thrown during dispatch are logged, not rethrown.
 */
package unnamed

import android.util.Log

suspend fun handleNotificationAction(
    notificationData: NotificationAction,
    viewModel: MainViewModel,
) {
    try {
        // Any value that matches no branch, including a null from a missing key, falls through and
        // does nothing.
        when (notificationData.values["notification_action"]) {
            "recover_deleted_message" -> {
                viewModel.launchTask { handleRecoverDeletedMessage(viewModel) }
            }
            "open_tik_tok_status_detail" -> {
                viewModel.launchTask { handleOpenTikTokStatusDetail(notificationData, viewModel) }
            }
            "page" -> {
                viewModel.launchTask { handleNotificationActionPage(notificationData, viewModel) }
            }
            "notification" -> {
                // Plain notifications need no further handling.
            }
        }
    } catch (error: Exception) {
        Log.e("MainViewModel", "handleNotificationAction error: $error")
    }
}
