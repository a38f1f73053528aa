/*
 * Handles a freshly scanned status list for a StatusListFragment. It submits the list to the
 * adapter and toggles the empty view. For WhatsApp lists, it logs scan counts and may open a
 * detail screen for a file path kept by the ads manager. Ads are preloaded only when at least one
 * item is a real status.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.isNotStatus
import com.ixdedex.status.data.remote.entities.enums.isTikTokStoryList
import com.ixdedex.status.keeper.R
import java.io.File

class StatusScanHandler(
    private val fragment: StatusListFragment,
) : (List<StatusInfo>) -> Unit {
    override fun invoke(statuses: List<StatusInfo>) = with(fragment) {
        statusAdapter.submitList(statuses)
        isFirstLoad = false
        var hasStatus = false
        // hasStatus becomes true if any item's source type is not flagged as non-status, so a list
        // of only non-status items leaves the empty view visible.
        statuses.forEachIndexed { _, info ->
            if (!info.sourceType.isNotStatus()) {
                hasStatus = true
            }
            info.sourceType.isTikTokStoryList()
        }
        emptyView?.visibility = if (hasStatus) View.GONE else View.VISIBLE

        // report the scanned WhatsApp statuses once no permission prompt is shown
        if (args.listType == StatusListType.WHATSAPP &&
            binding.vPermission.needPermissionRoot.visibility != View.VISIBLE &&
            binding.vManageExternalStoragePermission.needPermissionRoot.visibility != View.VISIBLE
        ) {
            // The count comes from the view model's full list rather than the submitted statuses.
            val statusesSize = statusListViewModel.allStatuses.size
            Bundle().run {
                // The value reads, for example, "new way:3" on Android Q and above and "old way:3"
                // below it.
                putString(
                    "count",
                    "${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "new way" else "old way"}:$statusesSize"
                )
                AnalyticsTracker.logEvent("scan_wa_status_count", this)
            }

            // One wa_status event is logged per status; the range is empty when the count is zero,
            // so nothing is logged.
            for (k in 1..statusesSize) {
                AnalyticsTracker.logEvent("wa_status", null)
            }

            // Only lists of exactly one or two statuses log this event.
            if (statusesSize == 1 || statusesSize == 2) {
                Bundle().also { bundle ->
                    bundle.putString("count", statusesSize.toString())
                    AnalyticsTracker.logEvent("wa_status_list_reach_to_bottom", bundle)
                }
            }
        }

        // open the status that matches a file handed over by the mod
        if (args.listType == StatusListType.WHATSAPP) {
            val filePath = adsManager.modFilePath
            if (filePath != null) {
                val viewModel = statusListViewModel
                val file = File(filePath)
                // Matches by file name only, so the first status with the same name is the one
                // chosen.
                val statusFile = viewModel.allStatuses.find { it.name == file.name }
                val info = if (statusFile != null) {
                    viewModel.allStatuses.find { it.name == statusFile.name }
                } else {
                    null
                }
                if (info != null) {
                    val detailArgs = StatusDetailArgs(
                        listType = args.listType,
                        currentStatusInfo = info,
                        statusInfoList = statusListViewModel.allStatuses,
                        action = StatusDetailArgs.Action.DOWNLOAD_FROM_MOD
                    )
                    NavHostFragment.findNavController(fragment).refreshIfSelected(R.id.main_dest, MainNavDirections.mainDestToStatusDetail(detailArgs))

                    // The path is cleared only after navigating, so a path with no matching status
                    // is kept for a later scan.
                    adsManager.modFilePath = null
                }
            }
        }

        if (hasStatus)
            statusListViewModel.adRepository.preloadForTrigger(AdRepository.AdTrigger.ON_SCAN_WHATSAPP_STATUS)
    }
}
