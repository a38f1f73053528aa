package unnamed

/**
 * True while the app was first installed less than 36 hours ago (the opposite of
 * isInstalledOver36Hours); ad configs then use their aggressive values. Reads the app context that
 * KeeperApplication gives PreferenceStore in onCreate. If the package info can't be read the
 * install counts as new.
 */
fun isNewInstall(): Boolean {
    val context = PreferenceStore.context
    val firstInstallTime = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        System.currentTimeMillis()
    }
    return System.currentTimeMillis() - firstInstallTime < 36 * 60 * 60 * 1000L
}
