/*
 * Holds the views of one status page in the detail pager: a preview image, a video player view and
 * its control view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.ixdedex.status.ui.status_detail.PlayerControlView

/** View binding of R.layout.i_status_detail (a status page of the detail pager). */
class Cache(
    val rootView: ConstraintLayout,
    val ivPreview: ImageView,
    val pcvController: PlayerControlView,
    val pvVideo: PlayerView
) : ViewBinding {
    /**
     * This is the same view as getRoot, typed as ConstraintLayout.
     */
    val root: ConstraintLayout get() = rootView
    override fun getRoot(): View = rootView
}
