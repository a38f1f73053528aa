package unnamed

import android.view.View

/** Shows the dialog's cancel button when the view model's "display_cancel" count-down ends. */
class PurchaseDismissHandler(private val fragment: PremiumDialogFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        if (message != "display_cancel") return
        val binding = fragment.binding ?: return
        binding.bCancel.visibility = View.VISIBLE
        binding.tvCancel.visibility = View.VISIBLE
    }
}
