package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

/**
 * Fills one row's name and icon from an entry.
 */
internal class WhatsAppItemBinder(
    private val binding: FMessagesRecoverBinding,
    private val fragment: MessagesRecoverFragment
) : Function1<WhatsAppInfoEntity?, Unit> {

    override fun invoke(param: WhatsAppInfoEntity?) {
        // A null entry leaves the row as it is.
        if (param == null) return
        (this.binding.tvSelectedWhatsappName as TextView).text = param.name
        (this.binding.ivWa as ImageView).setImageDrawable(param.getDrawable(fragment.requireContext()))
    }

}
