package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixdedex.status.keeper.R

/** View binding of v_permission: a banner asking for a permission, with its button. */
class VPermissionBinding(val needPermissionRoot: View, val tvPermission: TextView, val bPermission: Button) {
    val root: View get() = needPermissionRoot

    companion object {
        fun bind(view: View) = VPermissionBinding(view, child(view, R.id.tv_permission), child(view, R.id.b_permission))
    }
}
