package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

/**
 * Writes each received time into the fragment's duration text, formatted as a duration.
 */
class TimeTextUpdater(val fragment: StatusDetailFragment) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        val duration = TimeFormatter.formatDuration(time)
        fragment.binding.durationText.text = duration
    }
}
