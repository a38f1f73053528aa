/*
 * Declares suspending reads and writes of stored notification chats, found by title or by the
 * sending app's package.
 */
package unnamed

import com.ixdedex.status.data.local.entities.NotificationRoomEntity

/**
 * Room DAO of notification_room_cache; NotificationRoomDao is its implementation.
 */
interface NotificationDao {
    /**
     * Returns null when no chat has that title.
     */
    suspend fun getNotificationByTitle(title: String): NotificationRoomEntity?

    suspend fun getNotificationsByPackageName(packageName: String): List<NotificationRoomEntity>

    suspend fun insertNotification(entity: NotificationRoomEntity)
}
