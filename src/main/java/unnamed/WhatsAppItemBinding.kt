package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layouts i_whatsapp (check box, [layout] 1) and i_whatsapp_2 (checkmark, [layout] 0): one WhatsApp app in the picker. */
class WhatsAppItemBinding(
    private val rootView: ConstraintLayout,
    val ivSelected: ImageView,
    val ivIcon: ImageView,
    val tvName: TextView,
    val clickArea: View,
    val layout: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

typealias WhatsAppBinding = WhatsAppItemBinding
