package unnamed

import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.NotificationMessageEntity
import com.ixdedex.status.data.local.entities.NotificationRoomEntity
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

/** Rooms are read, compared and written one notification at a time. */
private val roomLock = Mutex()

class NotiHistoryRepository(val database: AppDatabase) {

    // Only the entries marked as selected
    suspend fun getEnableWhatsAppList(): List<WhatsAppInfoEntity> {
        // Loads every row and filters in memory, so the cost grows with the whole table.
        return database.getCategoryDao()
            .getAll()
            .filter { it.isSelected }
    }

    suspend fun saveNotificationMessage(
        packageName: String,
        notificationPostedTime: Long,
        title: String,
        message: String,
        iconPath: String
    ) {
        val time = notificationPostedTime
        // The id joins the time with the app, title and text of the message.
        val messageEntity = NotificationMessageEntity(
            id = "${time}:${packageName}:${title}:${message}",
            packageName = packageName,
            title = title,
            text = message,
            postTime = time,
            imageFilePath = iconPath,
            createTime = System.currentTimeMillis()
        )

        database.getNotificationMessageDao().insert(messageEntity)

        // Runs after the message insert, so if that insert throws, the room is not updated.
        saveRoom(packageName, time, title, message, iconPath)
        Log.e("NotiHistoryRepository", "\u5132\u5b58: $time $packageName $title $message")
    }

    // Keeps the creation time of a room that is already stored
    suspend fun saveRoom(
        packageName: String,
        time: Long,
        basicKey: String,
        contentKey: String,
        keys: String
    ) {
        val historyDao = database.getNotificationRoomDao()
        roomLock.withLock {
        // basicKey may be null; the lookup receives it unchanged.
        val existingRoom = historyDao.getNotificationByTitle(basicKey)
        // Notifications are saved concurrently: an older message never replaces a newer last message.
        if (existingRoom != null && existingRoom.postTime > time) return@withLock
        // timestamp and keys take the latest values, while createTime stays from the first save.
        val roomEntity = NotificationRoomEntity(
            title = basicKey,
            packageName = packageName,
            postTime = time,
            imageFilePath = keys,
            createTime = existingRoom?.createTime ?: System.currentTimeMillis(),

            text = contentKey
        )
        historyDao.insertNotification(roomEntity)
        }
    }
}
