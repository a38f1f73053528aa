/*
 * Holds the notification-access permission layout's views so callers reach them as fields. The
 * constructor takes the root and each child view, and getRoot hands the root back.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout v_messages_recover_permission, as Android's build would generate it. */
class MessagesRecoverPermissionBinding(
    private val rootView: ConstraintLayout,
    val ivClose: ImageView,
    val ivLine: ImageView,
    val clRoot: ConstraintLayout,
    val tvDesc: TextView,
    val tvEnable: TextView,
    val tvSelect: TextView,
    val tvSubTitle1Icon: TextView,
    val tvSubTitle2Icon: TextView,
    val tvSubTitleDesc2: TextView,
    val tvTitle: TextView,
    val vEnable: View,
    val vSelect: View
) : ViewBinding {
    /**
     * Returns the layout passed in as rootView, which callers attach to their parent or dialog.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
