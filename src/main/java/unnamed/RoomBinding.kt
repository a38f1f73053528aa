package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout i_room (one chat in the recovered-messages list). */
class RoomBinding(
    private val rootView: ConstraintLayout,
    val ivImage: ImageView,
    val tvDate: TextView,
    val tvText: TextView,
    val tvTitle: TextView,
    val clickArea: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
