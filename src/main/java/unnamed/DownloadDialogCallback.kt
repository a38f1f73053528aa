/*
 * Shows or dismisses the fragment's downloading dialog as the flag changes, keeping at most one
 * dialog tracked in downloadingDialog.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.enums.StatusListType

/**
 * Shows the downloading dialog when invoked with `true`; otherwise dismisses it.
 */
internal class DownloadDialogCallback(
    private val fragment: StatusListFragment
) : (Boolean) -> Unit {

    override fun invoke(isDownloading: Boolean) {
        fragment.apply {
            if (isDownloading) {
                // Any earlier dialog is dismissed first, so repeated true calls do not stack
                // dialogs.
                downloadingDialog?.dismissAllowingStateLoss()
                downloadingDialog = null

                val dialog = DownloadingDialog()
                downloadingDialog = dialog
                commitFragment(childFragmentManager, dialog)
            } else {
                downloadingDialog?.dismissAllowingStateLoss()
                downloadingDialog = null
                // The analytics event is logged only when a WhatsApp list finishes downloading.
                if (args.listType == StatusListType.WHATSAPP) {
                    AnalyticsLogger.logEvent("download_whatsapp_status_interstitial", null)
                }
            }
        }
    }
}
