package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout v_rate_app; the root is passed twice, as root and as its layout. */
class RateAppBinding(
    val root: ConstraintLayout,
    val ivClose: ImageView,
    val ivRateApp: ImageView,
    val ivStar1: ImageView,
    val ivStar2: ImageView,
    val ivStar3: ImageView,
    val ivStar4: ImageView,
    val ivStar5: ImageView,
    val llStars: LinearLayout,
    val clRateApp: ConstraintLayout,
    val tvDesc: TextView,
    val tvSubmit: TextView,
    val tvTitle: TextView,
    val vBottom: View,
    val vSubmit: View
)
