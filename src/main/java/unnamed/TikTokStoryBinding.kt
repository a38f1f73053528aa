package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of i_tik_tok_story: one user in the story strip (variant 1 is that layout). */
class TikTokStoryBinding(
    val root: ConstraintLayout,
    val ivImage: ImageView,
    val tvName: TextView,
    val vImage: View,
    val variant: Int
) {
    val storyView: View get() = root
    val nicknameView: TextView get() = tvName
}

/** View binding of i_tik_tok_story_empty: a story whose user is still loading. */
class TikTokStoryEmptyBinding(val root: Space)
