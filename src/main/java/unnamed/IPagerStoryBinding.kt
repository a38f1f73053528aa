package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.exoplayer2.ui.PlayerView
import com.ixdedex.status.widget.StoryIndexView

/** View binding of layout i_pager_story (a story's video page), as Android's build would generate it. */
class IPagerStoryBinding(
    val rootView: CardView,
    val clToolLayout: ConstraintLayout,
    val clTopLayout: ConstraintLayout,
    val cvCard: CardView,
    val glCenter: Guideline,
    val ivAvatar: ImageView,
    val ivPreview: ImageView,
    val pvVideo: PlayerView,
    val sivIndex: StoryIndexView,
    val tvName: TextView,
    val vLeft: View,
    val vRight: View
) {
    /** The page's player view. */
    val playerView: PlayerView get() = pvVideo

    /** The page's progress bars. */
    val storyIndexView: StoryIndexView get() = sivIndex

    /** The layer over the video: the index bar, the author and the tap zones. */
    val overlayLayout: ConstraintLayout get() = clToolLayout
}

