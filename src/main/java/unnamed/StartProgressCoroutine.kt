/*
 * Counts splash progress from 1 to 100, waiting a remote-configured step time before each value
 * and posting it through launchUi.
 */
package unnamed

suspend fun SplashViewModel.startProgress() {
    var i = 0
    // Each step waits a hundredth of the configured seconds: 3 seconds gives 3 * 1000 / 100 = 30
    // ms.
    val progressDuration = RemoteConfig.getInstance().getLong("splash_progress_duration").toInt() * 1000L / 100L
    if(i == 100) {
        return
    }
    DelayUtils.delay(progressDuration)
    do {
        i++
        launchUi {
            mutableProgress.post(i)
        }
        if(i == 100) {
            return
        }
        DelayUtils.delay(progressDuration)
    } while (true)
}
