/*
 * Holds the notification room screen's views, handed in by the caller; it looks up none itself.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout f_notification_room, as Android's build would generate it. */
class FragmentNotificationRoomBinding(
    private val rootView: ConstraintLayout,
    val ivAvatar: ImageView,
    val ivBack: ImageView,
    val clRoot: ConstraintLayout,
    val rvMessage: RecyclerView,
    val tvTitle: TextView
) : ViewBinding {
    /**
     * Returns the constructor's root layout, kept apart from clRoot.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
