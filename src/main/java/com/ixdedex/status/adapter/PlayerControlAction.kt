/*
 * Syncs the current player's control with playback state. When isPlayingCallback returns false,
 * the control is hidden. Otherwise it shows PAUSE while the adapter is playing and PLAY when it is
 * not.
 */
package com.ixdedex.status.adapter

import com.ixdedex.status.ui.status_detail.PlayerControlView
import kotlin.jvm.internal.Lambda

class PlayerControlAction(val adapter: StatusPagerAdapter) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (adapter.isPlayingCallback.invoke()) {
            if (adapter.isPlaying()) {
                adapter.currentPlayerHolder?.setControlState(PlayerControlView.PlayState.PAUSE)
            } else {
                adapter.currentPlayerHolder?.setControlState(PlayerControlView.PlayState.PLAY)
            }
        } else {
            adapter.currentPlayerHolder?.setControlState(PlayerControlView.PlayState.HIDE)
        }
    }

}
