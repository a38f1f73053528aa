/*
 * Writes a Long time, formatted by formatDuration, into the fragment binding's tvCurrentVideoTime
 * label on each invoke.
 */
package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import kotlin.jvm.internal.Lambda

class TimeLabelUpdater(val fragment: StatusDetailFragment) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(time: Long) {
        val binding = fragment.binding
        binding.tvCurrentVideoTime.text = formatDuration(time)
    }

}
