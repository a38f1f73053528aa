package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.ixdedex.status.widget.NestedScrollableHost

/** View binding of f_status_pager: the status page's two tabs over their pager. */
class FStatusPagerBinding(
    val root: ConstraintLayout,
    val clTabLayout: ConstraintLayout,
    val ivLine: ImageView,
    val nshVp2Container: NestedScrollableHost,
    val clRoot: ConstraintLayout,
    val tvDownload: TextView,
    val tvStatus: TextView,
    val vDownload: View,
    val vStatus: View,
    val vToolBar: VToolBarBinding,
    val vp2Fragments: ViewPager2
) {
    // The name the pager's glue reads.
    val viewPager: ViewPager2 get() = vp2Fragments
}
