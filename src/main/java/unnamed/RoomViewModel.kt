package unnamed

import androidx.lifecycle.LiveData
import com.ixdedex.status.data.local.entities.NotificationMessage

/**
 * One chat's kept messages, newest first, each day's messages followed by that day's DATE item
 * (the list is shown bottom-up). Loads a week at a time back from the last message; [loadMore]
 * goes a week further back until the room's [createTime] is passed.
 */
class RoomViewModel(private val notiHistoryRepository: NotiHistoryRepository) : BaseViewModel() {
    var createTime = 0L

    private val mutableMessages = AdLiveData<List<NotificationMessage>>()
    val messages: LiveData<List<NotificationMessage>> = mutableMessages

    private var packageName = ""
    private var title = ""
    private var windowStart = 0L
    private var loading = false

    fun load(packageName: String, title: String, postTime: Long) {
        this.packageName = packageName
        this.title = title
        loadWindow(postTime, true)
    }

    fun loadMore() {
        if (loading || windowStart <= createTime) return
        loadWindow(windowStart - 1, false)
    }

    private fun loadWindow(end: Long, first: Boolean) {
        loading = true
        val start = end.parseDateToMillis() - 6 * 86400000L
        windowStart = start
        launchDataLoad {
            val page = notiHistoryRepository.database.getNotificationMessageDao().getMessages(packageName, title, start, end)
            val items = mutableListOf<NotificationMessage>()
            page.sortedByDescending { it.postTime }.groupBy { it.postTime.parseDateToMillis() }.forEach { (day, dayMessages) ->
                dayMessages.forEach { items += NotificationMessage(NotificationMessage.Type.MESSAGE, it, it.postTime) }
                items += NotificationMessage(NotificationMessage.Type.DATE, null, day)
            }
            launchUi {
                mutableMessages.publish(if (first) items else mutableMessages.value.orEmpty() + items)
                loading = false
            }
        }
    }
}
