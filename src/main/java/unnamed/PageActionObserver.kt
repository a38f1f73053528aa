package unnamed

import com.ixdedex.status.ui.tik_tok_story.PageSelector
import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment

/** Turns the pager to the story the view model shows, then plays that story's page once laid out. */
class PageActionObserver(private val fragment: TikTokStoryFragment) : (TikTokStoryFragment.PageAction) -> Unit {
    override fun invoke(action: TikTokStoryFragment.PageAction) {
        PageSelector(fragment)(action)
        fragment.binding.vp2Status.post(TikTokStoryUpdateAction(fragment, action.position))
    }
}
