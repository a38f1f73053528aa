/*
 * No-argument callback that opens the MessagesRecoverFragment popup, passing
 * binding.clSelectedWhatsappName as a ConstraintLayout.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

class WhatsappNameSelectLambda(private val viewModel: MessagesRecoverFragment, private val binding: FMessagesRecoverBinding) : Function0<Unit> {
    override fun invoke() {
        MessagesRecoverFragment.showPopup(viewModel, binding.clSelectedWhatsappName as ConstraintLayout)
    }
}
