package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment

internal class StatusDetailProgressLambda(private val fragment: StatusDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val binding = fragment.binding
        // Max is set before progress so the new position is not clamped against the old max.
        binding.progressBar.max = fragment.pagerAdapter.duration.toInt()
        binding.progressBar.progress = fragment.pagerAdapter.currentPosition().toInt()
        fragment.statusViewModel.updateProgress(fragment.pagerAdapter.currentPosition())
    }
}
