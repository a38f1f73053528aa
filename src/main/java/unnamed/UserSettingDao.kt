package unnamed

import com.ixdedex.status.data.local.entities.UserSetting

/**
 * Room DAO of user_settings; UserSettingDaoImpl is its implementation.
 */
interface UserSettingDao {
    suspend fun getSetting(key: String): UserSetting?

    suspend fun insertSetting(setting: UserSetting)
}
