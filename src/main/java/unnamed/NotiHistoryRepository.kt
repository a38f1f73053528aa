package unnamed

import android.util.Log
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.NotificationMessageEntity
import com.ixdedex.status.data.local.entities.NotificationRoomEntity
import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

class NotiHistoryRepository(private val database: AppDatabase) {

    // Only the entries marked as selected
    suspend fun getEnableWhatsAppList(): List<WhatsAppInfoEntity> {
        // Loads every row and filters in memory, so the cost grows with the whole table.
        return database.categoryDao()
            .getAll()
            .filter { it.isSelected }
    }

    suspend fun saveNotificationMessage(
        packageName: String?,
        time: Long,
        basicKey: String?,
        contentKey: String?,
        keys: String?
    ) {
        // The id is only the time as text, so two messages with the same time share an id.
        val messageEntity = NotificationMessageEntity(
            id = "${time}",
            packageName = packageName,
            title = basicKey,
            content = contentKey,
            timestamp = time,
            notificationKeys = keys,
            createTime = System.currentTimeMillis()
        )

        database.notificationMessageDao().insert(messageEntity)

        // Runs after the message insert, so if that insert throws, the room is not updated.
        saveRoom(packageName, time, basicKey, contentKey, keys)
        Log.e("NotiHistoryRepository", "\u5132\u5b58: $time $packageName $basicKey $contentKey")
    }

    // Keeps the creation time of a room that is already stored
    suspend fun saveRoom(
        packageName: String?,
        time: Long,
        basicKey: String?,
        contentKey: String?,
        keys: String?
    ) {
        val historyDao = database.notificationRoomDao()
        // basicKey may be null; the lookup receives it unchanged.
        val existingRoom = historyDao.getByBasicKey(basicKey)
        // timestamp and keys take the latest values, while createTime stays from the first save.
        val roomEntity = NotificationRoomEntity(
            basicKey = basicKey,
            packageName = packageName,
            timestamp = time,
            notificationKeys = keys,
            createTime = existingRoom?.createTime ?: System.currentTimeMillis(),

            contentKey = contentKey
        )
        historyDao.insert(roomEntity)
    }
}
