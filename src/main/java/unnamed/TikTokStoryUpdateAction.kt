/*
 * Deferred action that plays the story at the given index in the fragment and then preloads around
 * that same index.
 */
package unnamed

import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment

class TikTokStoryUpdateAction(private val fragment: TikTokStoryFragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        fragment.playStory(index)
        fragment.preloadNearby(index)
    }
}
