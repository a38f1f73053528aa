/*
 * Runs one sticker download as a suspending step. It sets the view model's download flag on the UI
 * thread, posts a progress percentage for each step the repository reports, and clears the flag.
 * It then posts a success or error snack bar based on the repository's result.
 */
package unnamed

import com.ixdedex.status.data.local.entities.SnackBarMessage
import com.ixdedex.status.data.remote.entities.StickerInfo
import com.ixdedex.status.keeper.R

/** Downloads a sticker, reporting progress and the result to the view model. */
class StickerDownloadContinuation(
    val viewModel: StickerDetailViewModel,
    val sticker: StickerInfo,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.launchUi { viewModel.downloadState.value = true }

        // Total steps are one more than the image count. For example, 4 images give 5 steps, and
        // current 2 yields 40 percent.
        val total = sticker.images.size + 1
        val success = viewModel.downloadRepository.downloadSticker(sticker) { current ->
            val progress = (current.toInt().toFloat() / total * 100).toInt()
            viewModel.launchUi(StickerDownloadTask(viewModel, progress))
        }

        viewModel.launchUi { viewModel.downloadState.value = false }

        if (success) {
            viewModel.showSnackBarMessage(SnackBarMessage(SnackBarMessage.Type.NORMAL, R.string.msg_download_success))
        } else {
            viewModel.showSnackBarMessage(SnackBarMessage(SnackBarMessage.Type.ERROR, R.string.msg_download_fail))
        }
    }
}
