/*
 * Handles a repost click on the status detail screen. It logs a click_repost_status analytics
 * event with the status id and source type, then shows a RepostStatusDialog carrying the status
 * info.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class RepostClickHandler(
    val fragment: StatusDetailFragment) : () -> Unit {
     override fun invoke() {
        fragment.run {
            // If statusInfo has not loaded yet, nothing is logged or shown.
            statusViewModel.statusInfo.value
                ?.let { statusInfo ->
                    AnalyticsTracker.logEvent("click_repost_status", Bundle().apply {
                        AnalyticsParams.put(statusInfo, this, "id", statusInfo.sourceType, "source_type")
                    })
                    childFragmentManager.commitFragment(RepostStatusDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("status_info", statusInfo)
                        }
                    })
                }
        }
    }
}
