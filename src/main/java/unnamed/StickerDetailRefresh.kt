package unnamed

// Coroutine body started by StickerDetailViewModel.refresh; it does no work.
val stickerDetailRefreshBlock: suspend () -> Unit = {}
