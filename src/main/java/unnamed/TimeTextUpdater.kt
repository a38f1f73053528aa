/*
 * Formats a time value with formatDuration and shows it in the fragment's max-video-time text
 * view.
 */
package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class TimeTextUpdater(val fragment: StatusDetailFragment) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        val duration = formatDuration(time)
        fragment.binding.tvMaxVideoTime.text = duration
    }
}
