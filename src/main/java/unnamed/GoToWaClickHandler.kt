package unnamed

import com.ixdedex.status.ui.main.HowToDownloadFragment

/** The how-to page's button: opens the first installed WhatsApp, if there is one. */
class GoToWaClickHandler(private val fragment: HowToDownloadFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val packageName = fragment.mainViewModel.findEnabledPackage(context) ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        fragment.startActivity(intent)
    }
}
