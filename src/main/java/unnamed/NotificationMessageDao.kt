package unnamed

import com.ixdedex.status.data.local.entities.NotificationMessageEntity

/**
 * Room DAO of notification_message_cache; NotificationMessageDaoImpl is its implementation.
 */
interface NotificationMessageDao {
    suspend fun insert(entity: NotificationMessageEntity)

    suspend fun getMessages(packageName: String, title: String, startTime: Long, endTime: Long): List<NotificationMessageEntity>
}
