package com.ixdedex.status.ui.tik_tok_story

import com.ixdedex.status.data.remote.entities.TikTokStory
import unnamed.TikTokStoryUpdateAction

/**
 * Puts the stories in the pager. The first list opens the story the user tapped; a later one (a
 * page turned within a story) plays the page now shown, once the pager has laid it out.
 */
internal class SuccessObserver(private val fragment: TikTokStoryFragment) : (List<TikTokStory>) -> Unit {
    override fun invoke(stories: List<TikTokStory>) {
        val firstList = fragment.adapter.currentList.isEmpty()
        fragment.adapter.submitList(stories) {
            if (firstList) {
                fragment.viewModel.selectStory()
            } else {
                val pager = fragment.binding.vp2Status
                pager.post(TikTokStoryUpdateAction(fragment, pager.currentItem))
            }
        }
    }
}
