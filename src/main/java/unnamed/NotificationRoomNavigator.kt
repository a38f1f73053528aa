package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.notification_room.NotificationRoomFragment

class NotificationRoomNavigator(
    val fragment: NotificationRoomFragment
) : Function0<Unit> {
    /**
     * Each call navigates to the notification room destination.
     */
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.notification_room, true)
    }
}
