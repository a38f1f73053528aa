/*
 * Handles a tap on the right side of a story: logs click_tik_tok_story_right with the current user
 * and page ids, then runs the view model's rightClick inside launchDataLoad; PageChangeHandler
 * reaches the same step when a video ends.
 */
package com.ixdedex.status.ui.tik_tok_story

import android.os.Bundle
import unnamed.AnalyticsTracker

class RightClickAction(private val fragment: TikTokStoryFragment) : () -> Unit {
    override fun invoke() {
        val params = Bundle()
        params.putString("user_id", fragment.viewModel.currentUserId())
        params.putString("page_id", fragment.viewModel.currentPageId())
        AnalyticsTracker.logEvent("click_tik_tok_story_right", params)
        fragment.viewModel.run {
            launchDataLoad {
                rightClick()
            }
        }
    }
}
