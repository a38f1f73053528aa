package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Opens the popup anchored on the selected WhatsApp-name view.
 */
class WhatsappNameSelectLambda(private val viewModel: MessagesRecoverFragment, private val binding: FragmentBinding) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if that view is not a ConstraintLayout.
        viewModel.showPopup(binding.clSelectedWhatsappName as ConstraintLayout)
    }
}
