package unnamed

// After a short delay, signals a refresh once WhatsApp entries exist and permission is granted.
suspend fun MessagesRecoverViewModel.checkDismissPermissionDialog() {
    DelayUtils.delay(duration = 500)

    val hasWhatsApp = !mutableWhatsAppList.value.isNullOrEmpty()
    // A permission value that was never set counts as not granted.
    val hasPermission = mutablePermissionGranted.value ?: false

    if (hasWhatsApp && hasPermission) launchUi {
        mutableRefreshed.value = Unit
    }
}
