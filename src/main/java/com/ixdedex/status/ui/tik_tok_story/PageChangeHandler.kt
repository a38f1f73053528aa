/*
 * Turns player state codes into story progress and paging. STATE_READY restarts the progress-bar
 * animation of the current holder, and STATE_ENDED logs an auto-page event and runs the same
 * rightClick step as RightClickAction. Other states are ignored. The ready branch reads the
 * adapter's currentVideoHolder, which TikTokStoryFragment.playStory sets and onDestroyView clears,
 * so after teardown it finds no holder and does nothing.
 */
package com.ixdedex.status.ui.tik_tok_story

import android.animation.ObjectAnimator
import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.view.children
import com.google.android.exoplayer2.Player
import unnamed.AnalyticsTracker

/**
 * Reacts to player state changes: when a video is ready the current progress bar runs for the
 * video's duration, and when it has ended the story moves on to the next page.
 */
class PageChangeHandler(private val fragment: TikTokStoryFragment) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                fragment.viewModel.isBuffering = false
                fragment.adapter.let {
                    val duration = it.player.duration
                    it.currentVideoHolder?.binding?.storyIndexView?.apply {
                        // Only the child whose position equals the index view's index is animated;
                        // with index 2, only the third child bar runs.
                        children.forEachIndexed { childIndex, view ->
                            if (view is ProgressBar && childIndex == index) {
                                val progress = view.progress
                                // The earlier animation is stopped before the field is replaced,
                                // so the old animator stops moving a bar.
                                animator?.cancel()
                                animator = ObjectAnimator.ofInt(view, "progress", 0, 100).apply {
                                    setDuration(duration)
                                }
                                animator?.start()
                            }
                        }
                    }
                }
            }

            Player.STATE_ENDED -> {
                val params = Bundle()
                params.putString("user_id", fragment.viewModel.currentUserId())
                params.putString("page_id", fragment.viewModel.currentPageId())
                AnalyticsTracker.logEvent("auto_page_tik_tok_story", params)
                fragment.viewModel.run {
                    launchDataLoad {
                        rightClick()
                    }
                }
            }
        }
    }
}
