/*
 * Callable that, for the shorts list, opens the status detail screen with only the tapped status.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.args.StatusDetailArgs
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.keeper.R

class StatusDetailNavigator(private val fragment: StatusListFragment) : (StatusInfo) -> Unit {

  override fun invoke(statusInfo: StatusInfo) {
    // For every other list type, tapping does nothing here.
    if (fragment.args.listType == StatusListType.SHORTS) {
      // A one-item list means the detail screen can show only this status, marked with the
      // notification-style action.
      val direction = MainNavDirections.mainDestToStatusDetail(
        StatusDetailArgs(
          listType = fragment.args.listType,
          currentStatusInfo = statusInfo,
          statusInfoList = listOf(statusInfo),
          action = StatusDetailArgs.Action.SHOW_TIK_TOK_STATUS_FROM_NOTIFICATION
        )
      )
      fragment.findNavController().refreshIfSelected(R.id.main_dest, direction)
    }
  }
}
