/*
 * Handles a tap on the left side of a story: logs a click_tik_tok_story_left event with the
 * current user and page ids, then runs the view model's leftClick inside launchDataLoad.
 */
package com.ixdedex.status.ui.tik_tok_story

import android.os.Bundle
import unnamed.AnalyticsTracker

class LeftClickAction(private val fragment: TikTokStoryFragment) : () -> Unit {
    override fun invoke() {
        val params = Bundle()
        params.putString("user_id", fragment.viewModel.currentUserId())
        params.putString("page_id", fragment.viewModel.currentPageId())
        AnalyticsTracker.logEvent("click_tik_tok_story_left", params)
        fragment.viewModel.run {
            launchDataLoad {
                leftClick()
            }
        }
    }
}
