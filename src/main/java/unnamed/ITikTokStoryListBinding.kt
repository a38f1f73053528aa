package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding of i_tik_tok_story_list: the story strip at the top of the WhatsApp grid. */
class ITikTokStoryListBinding(val root: ConstraintLayout, val rvStories: RecyclerView) {
    val recyclerView: RecyclerView get() = rvStories
}
