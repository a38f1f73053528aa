package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixdedex.status.data.local.entities.NotificationMessage
import com.ixdedex.status.ui.notification_room.NotificationRoomFragment

/* NotificationRoomFragment's observer, pager and click binding. */

class RoomMessagesObserver(
    private val fragment: NotificationRoomFragment,
    private val roomViewModel: RoomViewModel
) : (List<NotificationMessage>) -> Unit {
    override fun invoke(messages: List<NotificationMessage>) {
        fragment.adapter.submitList(messages)
    }
}

/** The list is drawn bottom-up: reaching its top end loads the week before. */
class RoomScrollListener(
    private val fragment: NotificationRoomFragment,
    private val binding: FragmentNotificationRoomBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(-1)) fragment.roomViewModel.loadMore()
    }
}

