/*
 * When a status is sent, shares it to the package that findEnabledPackage picks, then stores a
 * copy of the report info with sendWhatsappCount raised by one.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.ui.status_detail.StatusDetailFragment

class StatusInfoSentLambda(
    private val fragment: StatusDetailFragment
) : Function1<StatusInfo, Unit> {

    override fun invoke(statusInfo: StatusInfo) {
        fragment.shareStatus(statusInfo, fragment.mainViewModel.findEnabledPackage(fragment.requireContext()))
        val reportInfo = fragment.statusViewModel.copyReportInfo()
        // Example: a count of 2 becomes 3, and the copy keeps every other field.
        fragment.statusViewModel.setReportInfo(
            reportInfo.copy(sendWhatsappCount = reportInfo.sendWhatsappCount + 1)
        )
    }
}
