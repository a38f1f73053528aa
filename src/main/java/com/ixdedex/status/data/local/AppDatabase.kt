/*
 * A Room database class that hands out six data access objects through abstract getters. Each
 * getter's name differs from its return type, for example getCategoryDao returns WhatsAppDao, so
 * pick by the return type.
 */
package com.ixdedex.status.data.local

import androidx.room.RoomDatabase
import unnamed.NotificationDao
import unnamed.NotificationMessageDao
import unnamed.StatusInfoDao
import unnamed.TikTokDataRepository
import unnamed.UserSettingDao
import unnamed.WhatsAppDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): WhatsAppDao
    abstract fun getHistoryDao(): UserSettingDao
    abstract fun getSettingsDao(): StatusInfoDao
    abstract fun getFavoriteDao(): TikTokDataRepository
    abstract fun getNotificationMessageDao(): NotificationMessageDao
    abstract fun getNotificationRoomDao(): NotificationDao
}
