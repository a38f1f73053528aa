/*
 * Holds, as constructor values, the views of the sticker download dialog: a progress circle, an ad
 * slot, three status layouts for downloading, downloaded and published, and the text and touch
 * views of their buttons.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixdedex.status.widget.CircleProgressBar

/** View binding of R.layout.v_download_sticker_pack (the sticker download dialog). */
class FragmentBinding(
    val root: ConstraintLayout,
    val adLayout: FrameLayout,
    val clDownloadedStatus: ConstraintLayout,
    val clDownloadingStatus: ConstraintLayout,
    val clPublishedStatus: ConstraintLayout,
    val pbProgress: CircleProgressBar,
    val rootLayout: ConstraintLayout,
    val tvApply: TextView,
    val tvClose: TextView,
    val tvDesc: TextView,
    val tvDownloadSuccess: TextView,
    val tvFindMoreStickers: TextView,
    val tvPublishedSuccess: TextView,
    val vApply: View,
    val vClose: View,
    val vFindMoreStickers: View
) : ViewBinding {
    /**
     * ViewBinding's root is the constructor's root, not rootLayout, which is a separate view.
     */
    override fun getRoot(): View = root
}
