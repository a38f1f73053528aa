package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout v_premium; the root is passed twice, as root and as its layout. */
class VPremiumBinding(
    val root: ConstraintLayout,
    val bCancel: Button,
    val bUpgrade: Button,
    val clPremiumDesc: ConstraintLayout,
    val ivClose: ImageView,
    val ivPremiumImage: ImageView,
    val llBtnArea: ConstraintLayout,
    val clPremium: ConstraintLayout,
    val tvBody: TextView,
    val tvCancel: TextView,
    val tvPremiumDesc: TextView,
    val tvTitle: TextView,
    val tvUpgrade: TextView
)
