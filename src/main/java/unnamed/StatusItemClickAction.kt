/*
 * Item click handler for the status list: for the listed source types it opens the status detail
 * screen and records an analytics event, while any other type leaves the click unhandled.
 */
package unnamed

import android.os.Bundle
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import com.ixdedex.status.data.remote.entities.enums.getSourceTypeSuffix
import com.ixdedex.status.keeper.R
import kotlin.jvm.internal.Lambda

class StatusItemClickAction(val fragment: StatusListFragment) : Lambda<Unit>(2),
    (StatusInfo, Int) -> Unit {

    override fun invoke(statusInfo: StatusInfo, i: Int) {
        when (statusInfo.dataType) {
            StatusSourceType.WHATSAPP,
            StatusSourceType.RECOMMENDED,
            StatusSourceType.IMGUR,
            StatusSourceType.ROCKY_STORY_DETAIL,
            StatusSourceType.HOT_VIEW,
            StatusSourceType.HOT_DOWNLOAD,
            StatusSourceType.DOWNLOADED,
            StatusSourceType.TIK_TOK->{
                // The detail screen receives the whole current list, or just the tapped item when
                // the list LiveData has no value yet.
                val direction = MainNavDirections.mainDestToStatusDetail(
                    StatusDetailArgs(
                        fragment.args.listType,
                        statusInfo,
                        fragment.statusListViewModel.statusListLiveData.value ?: listOf(statusInfo),
                        StatusDetailArgs.Action.NORMAL
                    )
                )
                // Navigates through the fragment's NavController, passing main_dest together with
                // the built direction.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).refreshIfSelected(
                    R.id.main_dest,
                    direction
                )
                // The event name and params use sourceType, while the branch above is chosen by
                // dataType.
                val sourceType = statusInfo.sourceType
                val eventName = "click_item${sourceType.getSourceTypeSuffix()}_status_on_list"
                val params = Bundle()
                AnalyticsParams.put(statusInfo, params, "id", sourceType, "source_type")
                AnalyticsTracker.logEvent(eventName, params)
            }
            else -> {}
        }
    }
}
