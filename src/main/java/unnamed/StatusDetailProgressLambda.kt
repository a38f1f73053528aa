/*
 * Copies the pager adapter's playback duration and position into the seek bar and view model, then
 * refreshes the time text.
 */
package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

internal class StatusDetailProgressLambda(private val fragment: StatusDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val binding = fragment.binding
        // A negative duration is coerced to 0, so the seek bar gets a zero maximum rather than a
        // negative one.
        binding.acsbSeekBar.max = fragment.pagerAdapter.getDuration().coerceAtLeast(0L).toInt()
        binding.acsbSeekBar.progress = fragment.pagerAdapter.getCurrentPosition().toInt()
        fragment.statusViewModel.setCurrentVideoTime(fragment.pagerAdapter.getCurrentPosition())
        // Uses 0 when the view model holds no duration yet.
        TimeTextUpdater(fragment).invoke(fragment.statusViewModel.videoDuration.value ?: 0L)
    }
}
