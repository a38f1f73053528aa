package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout f_how_to_download; HowToDownloadFragment looks the views up and passes them in. */
class HowToDownloadBinding(
    val root: ConstraintLayout,
    val bGoToWa: Button,
    val ivBack: ImageView,
    val ivImg: ImageView,
    val llTutorial: LinearLayout,
    val clRoot: ConstraintLayout,
    val tvGoToWa: TextView,
    val tvTitle: TextView,
)
