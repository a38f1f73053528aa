/*
 * Shows a non-null entry's name and icon in the fragment's binding; null leaves views unchanged,
 * and requireContext throws if the fragment is detached.
 */
package unnamed

import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

internal class WhatsAppItemBinder(
    private val binding: FMessagesRecoverBinding,
    private val fragment: MessagesRecoverFragment
) : Function1<WhatsAppInfoEntity?, Unit> {

    override fun invoke(param: WhatsAppInfoEntity?) {
        if (param == null) return
        this.binding.tvSelectedWhatsappName.text = param.name
        this.binding.ivWa.setImageDrawable(param.getDrawable(fragment.requireContext()))
    }

}
