/*
 * Holds the views of the message-recovery screen. These are an empty-state block with an add
 * button, the WhatsApp picker rows, a swipe-to-refresh list, and the included settings and toolbar
 * bindings.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout f_messages_recover, as Android's build would generate it. */
class FMessagesRecoverBinding(
    private val rootView: ConstraintLayout,
    val clEmpty: ConstraintLayout,
    val clSelectWhatsapp: ConstraintLayout,
    val clSelectedWhatsappName: ConstraintLayout,
    val ivEmpty: ImageView,
    val ivWa: ImageView,
    val clRoot: ConstraintLayout,
    val rvList: RecyclerView,
    val srlList: SwipeRefreshLayout,
    val tvEmptyAdd: TextView,
    val tvEmptyDesc: TextView,
    val tvEmptyTitle: TextView,
    val tvSelectedWhatsappName: TextView,
    val vEmptyAdd: View,
    val vSettings: ViewSettingsBinding,
    val vToolBar: ViewToolBarBinding
) : ViewBinding {
    /**
     * This overrides ViewBinding's getRoot with the narrower ConstraintLayout type, so callers get
     * the root without a cast while rootView stays private.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
