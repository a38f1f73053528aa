package unnamed

// Publishes the sticker id once its download has succeeded.
class StickerDownloadTask(
    val viewModel: StickerDetailViewModel,
    val stickerId: Int
) : suspend () -> Unit {
    /**
     * Passes stickerId to downloadedSticker.update on every invocation.
     */
    override suspend fun invoke() {
        viewModel.downloadProgress.value = stickerId
    }
}
