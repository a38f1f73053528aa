package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout v_update_app; the root is passed twice, as root and as its layout. */
class UpdateAppBinding(
    val root: ConstraintLayout,
    val ivClose: ImageView,
    val pbUpgrade: ProgressBar,
    val clUpdateApp: ConstraintLayout,
    val tvInfo: TextView,
    val tvMoreInfo: TextView,
    val tvSkip: TextView,
    val tvTitle: TextView,
    val tvUpgrade: TextView,
    val vSkip: View,
    val vUpgrade: View
)
