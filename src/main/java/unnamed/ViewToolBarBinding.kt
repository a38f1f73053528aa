/*
 * Binds the v_tool_bar layout by finding its title, menu and upgrade views under the root, and
 * fails with a NullPointerException naming the first one not found.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.ixdedex.status.keeper.R

/** View binding of the included layout v_tool_bar, as Android's build would generate it. */
class ViewToolBarBinding(
    private val rootView: ConstraintLayout,
    val tvTitle: TextView,
    val ivMenu: ImageView,
    val bUpgrade: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun bind(view: View): ViewToolBarBinding {
            // missingId holds the id of the lookup in progress, so the throw below names it: if
            // tv_title is found but iv_menu is not, the message names iv_menu.
            var missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvTitle != null) {
                missingId = R.id.iv_menu
                val ivMenu = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (ivMenu != null) {
                    missingId = R.id.b_upgrade
                    val bUpgrade = ViewBindings.findChildViewById<View>(view, missingId)
                    // The cast throws ClassCastException when the root is not a ConstraintLayout.
                    if (bUpgrade != null) return ViewToolBarBinding(view as ConstraintLayout, tvTitle, ivMenu, bUpgrade)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
