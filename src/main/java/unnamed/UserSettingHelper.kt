/*
 * Stores named settings as strings through the history DAO and reads them back converted to the
 * type of a supplied default. A missing or unparseable value is replaced by writing the default,
 * which is then returned.
 */
package unnamed

import android.util.Log
import com.ixdedex.status.data.local.AppDatabase
import com.ixdedex.status.data.local.entities.UserSetting

class UserSettingHelper(private val database: AppDatabase) {

    suspend fun <T> getUserSetting(name: String, def: T): T {
        val settingValue = database.getHistoryDao().getSetting(name)?.value;
        if (settingValue != null) {
            return try {
                // The default's runtime type picks the parser: stored "5" with def 0 gives 5,
                // while "abc" makes toInt throw, so the error is reported and 0 is saved back.
                when (def) {
                    is Int -> settingValue?.toInt() as T
                    is String -> settingValue as T
                    is Boolean -> settingValue?.toBoolean() as T
                    is Float -> settingValue?.toFloat() as T
                    is Long -> settingValue?.toLong() as T
                    else -> settingValue as T
                }
            } catch (e: Exception) {
                Log.e("UserSettingHelper", "getUserSetting fail: $e")
                ErrorReporter.instance.report(e)
                saveUserSetting(name, def!!)
                def
            }
        }
        // Reached only when nothing is stored; a null def makes !! throw.
        saveUserSetting(name, def!!)
        return def
    }

    suspend fun saveUserSetting(key: String, value: Any) {
        // Writes are dropped silently while the database is closed.
        if (!database.isOpen) {
            return
        }
        try {
            database.getHistoryDao().insertSetting(UserSetting(key, value.toString()))
        } catch (e: Exception) {
            ErrorLogger.log("getUserSetting fail: ", e, "UserSettingHelper", e)
        }
        Log.e(
            "UserSettingHelper",
            "saveUserSetting key: $key, value: $value"
        )
    }

}
