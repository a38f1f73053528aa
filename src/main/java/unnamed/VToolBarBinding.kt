package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.ixdedex.status.keeper.R

/** View binding of v_tool_bar: the title bar of the status pages. */
class VToolBarBinding(
    val root: ConstraintLayout,
    val bUpgrade: Button,
    val clUpdateApp: ConstraintLayout,
    val ivMenu: ImageView,
    val ivUpdateApp: ImageView,
    val lavUpdateApp: LottieAnimationView,
    val tvTitle: TextView,
    val tvUpgrade: TextView
) {
    companion object {
        fun bind(view: View): VToolBarBinding = VToolBarBinding(
            view as ConstraintLayout,
            child(view, R.id.b_upgrade), child(view, R.id.cl_update_app), child(view, R.id.iv_menu),
            child(view, R.id.iv_update_app), child(view, R.id.lav_update_app), child(view, R.id.tv_title),
            child(view, R.id.tv_upgrade)
        )
    }
}

/** The child with this id, or the NullPointerException a generated binding throws naming it. */
fun <T : View> child(view: View, id: Int): T = ViewBindings.findChildViewById<T>(view, id)
    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
