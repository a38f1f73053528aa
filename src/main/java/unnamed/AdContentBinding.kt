package unnamed

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView

/** View binding of the ad_content block of i_status_ad_admob. */
class AdContentBinding(
    val root: ConstraintLayout,
    val bCard: Button,
    val clInfos: ConstraintLayout,
    val cvCard: CardView,
    val ivIcon: AppCompatImageView,
    val mvCard: MediaView,
    val tvAction: TextView,
    val tvBody: TextView,
    val tvTitle: TextView
)
