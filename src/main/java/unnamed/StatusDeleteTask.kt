/*
 * When invoked, reads the fragment's statusViewModel and the tag of the status in its args, then
 * launches a TikTokTagLoader load for that tag through launchDataLoad.
 */
package unnamed

import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import kotlin.jvm.internal.Lambda

class StatusDeleteTask(@JvmField val fragment: StatusDetailFragment) :
    Lambda<Unit>(0), () -> Unit {
    
    override fun invoke() {
        deleteStatus()
    }
    
    private fun deleteStatus() {
        val viewModel = fragment.statusViewModel
        val args = fragment.args
        val status = args.args
        val tag = status.tag
        viewModel.launchDataLoad { TikTokTagLoader(viewModel, tag).load() }
    }
}
