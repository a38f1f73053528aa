/*
 * Connects a SeekBar to the fragment's player. User drags seek the current window and record the
 * time in the view model. Touch start pauses playback, and release seeks again, resumes play and
 * logs an analytics event.
 */
package unnamed

import android.os.Bundle
import android.widget.SeekBar
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class ProgressSeekListener(private val fragment: StatusDetailFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek; progress set from code leaves the player alone.
        if (fromUser) {
            val position = progress.toLong()
            val player = fragment.pagerAdapter.player
            player.seekTo(player.currentWindowIndex, position)
            fragment.statusViewModel.setCurrentVideoTime(position)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.pagerAdapter.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val player = fragment.pagerAdapter.player
        player.seekTo(player.currentWindowIndex, seekBar.progress.toLong())
        fragment.pagerAdapter.play()
        val status = fragment.statusViewModel.currentStatus.value
        // No event is logged while the view model holds no current status.
        status?.run {
            val type = sourceType
            // analytics scroll progress bar
            val bundle = Bundle()
            AnalyticsParams.put(this, bundle, "id", type, "source_type")
            AnalyticsTracker.instance.logEvent("scroll_status_detail_progress_bar", bundle)
        }
    }
}
