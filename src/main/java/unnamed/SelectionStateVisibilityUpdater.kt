/*
 * Maps each recover state to a fixed visibility for seven views of the messages-recover screen.
 * Every branch sets all seven, so no visibility carries over from an earlier state.
 */
package unnamed

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class SelectionStateVisibilityUpdater(
    val binding: FragmentMessagesRecoverBinding
) : (RecoverState) -> Unit {
    override operator fun invoke(state: RecoverState) {
        when (state) {
            // No state: the list, add hint and settings show, while the selection and empty panels
            // hide.
            RecoverState.NONE -> {
                binding.vToolBar.root.isVisible = true
                binding.clSelectWhatsapp.isVisible = false
                binding.clSelectedWhatsappName.isVisible = false
                binding.clEmpty.isVisible = false
                binding.rvList.isVisible = true
                binding.tvEmptyAdd.isVisible = true
                binding.vSettings.root.isVisible = true
            }

            // Permission denied: only the toolbar, the select prompt and the empty panel show.
            RecoverState.PERMISSION_DENIED -> {
                binding.vToolBar.root.isVisible = true
                binding.clSelectWhatsapp.isVisible = true
                binding.clSelectedWhatsappName.isVisible = false
                binding.clEmpty.isVisible = true
                binding.rvList.isVisible = false
                binding.tvEmptyAdd.isVisible = false
                binding.vSettings.root.isVisible = false
            }

            // No messages: the empty panel shows along with the list and the add hint, but
            // settings hide.
            RecoverState.NO_MESSAGE -> {
                binding.vToolBar.root.isVisible = true
                binding.clSelectWhatsapp.isVisible = false
                binding.clSelectedWhatsappName.isVisible = false
                binding.clEmpty.isVisible = true
                binding.rvList.isVisible = true
                binding.tvEmptyAdd.isVisible = true
                binding.vSettings.root.isVisible = false
            }

            // Selected: the toolbar turns invisible rather than gone, so it keeps its layout space
            // while the selected name shows.
            RecoverState.SELECTED -> {
                binding.vToolBar.root.isInvisible = true
                binding.clSelectWhatsapp.isVisible = false
                binding.clSelectedWhatsappName.isVisible = true
                binding.clEmpty.isVisible = false
                binding.rvList.isVisible = true
                binding.tvEmptyAdd.isVisible = false
                binding.vSettings.root.isVisible = false
            }
        }
    }
}
