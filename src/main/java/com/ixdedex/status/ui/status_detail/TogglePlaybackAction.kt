/*
 * Flips the pager adapter between playing and paused based on its current isPlaying state.
 */
package com.ixdedex.status.ui.status_detail

internal class TogglePlaybackAction(private val ref: StatusDetailFragment) : () -> Unit {

    override fun invoke() {
        ref.pagerAdapter.apply {
            if (isPlaying()) pause() else play()
        }
    }
}
