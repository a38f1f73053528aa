/*
 * Send handler on the status detail screen: it logs an analytics event, then sends the current
 * status through the view model's data-load launcher.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.ui.status_detail.StatusDetailFragment
import kotlin.jvm.internal.Lambda

class StatusDetailSendAction(val fragment: StatusDetailFragment) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        // With no current status, nothing is logged or sent.
        fragment.statusViewModel.currentStatus.value?.apply {
            val viewModel = fragment.statusViewModel
            val eventName = "click_send${sourceType.getSourceTypeSuffix()}_status_in_detail"
            val params = Bundle()
            AnalyticsParams.put(this, params, "id", sourceType, "source_type")
            AnalyticsTracker.logEvent(eventName, params)
            viewModel.launchDataLoad { viewModel.sendStatus(this) }
        }
    }
}
