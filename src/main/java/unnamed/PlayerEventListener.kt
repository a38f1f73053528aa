/*
 * ExoPlayer listener that feeds player events back into the status detail fragment. When playback
 * becomes ready, it posts the now-known duration to the view model through launchUi. While the
 * player is playing it sends message 0 to tourTracker, and on pause it removes that message.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class PlayerEventListener(val fragment: StatusDetailFragment) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // 3: the player is ready, so the duration is known
            3 -> {
                val viewModel = fragment.statusViewModel
                val duration = fragment.player.duration
                viewModel.launchUi {
                    viewModel.setMaxVideoTime(duration)
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // The first switch to playing clears autoPlay, so the flag takes effect only once.
            if (fragment.autoPlay) {
                fragment.autoPlay = false
            }
        }

        // Fails if the view binding has not been created yet
        fragment.binding

        if (isPlaying) {
            fragment.tourTracker?.sendEmptyMessage(0)
        } else {
            fragment.tourTracker?.removeMessages(0)
        }
    }
}
