package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's named SharedPreferences files ("pref_settings", "pref_language" ...), opened private to
 * the app. KeeperApplication sets [context] in onCreate; opening a file before that throws
 * UninitializedPropertyAccessException.
 */
object PreferenceStore {
    lateinit var context: Context

    fun getInstance(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun get(name: String): SharedPreferences = getInstance(name)

    fun getSharedPreferences(name: String): SharedPreferences = getInstance(name)

    fun getPreferences(name: String): SharedPreferences = getInstance(name)

    fun of(name: String): SharedPreferences = getInstance(name)
}
