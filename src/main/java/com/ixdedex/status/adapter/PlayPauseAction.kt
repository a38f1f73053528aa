/*
 * Toggles playback from the player control: it shows PLAY if the adapter reports it is playing and
 * PAUSE if not, then always fires onPlayRequested.
 */
package com.ixdedex.status.adapter

import com.ixdedex.status.ui.status_detail.PlayerControlView
import kotlin.jvm.internal.Lambda

class PlayPauseAction(val adapter: StatusPagerAdapter) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (adapter.isPlaying()) {
            adapter.currentPlayerHolder?.setControlState(PlayerControlView.PlayState.PLAY)
        } else {
            adapter.currentPlayerHolder?.setControlState(PlayerControlView.PlayState.PAUSE)
        }
        adapter.onPlayRequested.invoke()
    }

}
