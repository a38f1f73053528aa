package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.notification_room.NotificationRoomFragment

class NotificationRoomNavigator(
    val fragment: NotificationRoomFragment
) : Function0<Unit> {
    /**
     * The chat's back button: pops the back stack up to and including the notification room.
     */
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.notification_room, true)
    }
}
