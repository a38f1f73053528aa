package unnamed

import kotlinx.coroutines.delay

/** Push notification → the main screen's recover-deleted-messages page, once the pages exist. */
suspend fun handleRecoverDeletedMessage(mainViewModel: MainViewModel) {
    delay(1_000)
    mainViewModel.showPage(mainViewModel.getStatusId("messages_recover"))
}
