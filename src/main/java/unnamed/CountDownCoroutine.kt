package unnamed

/**
 * Builds the count-down task: waits for [duration], then sets [callback]
 * on the view model's toast message data through [BaseViewModel.launchUi].
 */
fun countDown(
    duration: Long,
    viewModel: BaseViewModel,
    callback: String
): suspend () -> Unit = {
    DelayUtils.delay(duration)
    viewModel.launchUi {
        // Runs only after the full delay; the posted message is callback itself.
        viewModel.toastMessageData.setValue(callback)
    }
}
