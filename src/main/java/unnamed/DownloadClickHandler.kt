/*
 * Handles a download tap on a status list row by logging an analytics event, then requesting
 * storage write permission. The result is routed to DownloadPermissionCallback for that status.
 */
package unnamed

import android.Manifest
import android.os.Bundle
import com.ixdedex.status.data.remote.entities.StatusInfo

class DownloadClickHandler(private val fragment: StatusListFragment) : (StatusInfo, Int) -> Unit {
    override fun invoke(item: StatusInfo, index: Int) {
        val status = item
        val sourceType = status.sourceType
        // The source type goes straight into the event name, so a sourceType of 2 gives
        // "click_download2_status_on_list".
        val eventName = "click_download${sourceType}_status_on_list"
        val bundle = Bundle()
        AnalyticsBundles.putStatusFields(status, bundle, "id", sourceType, "source_type")
        bundle.putString("list_type", fragment.statusListViewModel.listType.toString())
        AnalyticsLogger.logEvent(eventName, bundle)
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission request uses the fragment's activity, so the fragment must be attached
        // when a row is tapped.
        fragment.permissionHelper.requestPermissions(fragment.requireActivity(), permissions, DownloadPermissionCallback(fragment, status))
    }
}
