/*
 * A single shared reader that forwards each typed lookup to the default FirebaseRemoteConfig
 * instance. Every accessor in the companion returns that same object.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reads the app's Firebase Remote Config values. */
class RemoteConfig private constructor() {
    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)
    /**
     * Narrows the Long value with toInt, so a value outside Int range wraps instead of failing;
     * for example 4294967297 becomes 1.
     */
    fun getInt(key: String): Int = getLong(key).toInt()
    fun getNumber(key: String): Double = FirebaseRemoteConfig.getInstance().getDouble(key)

    companion object {
        private val INSTANCE = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = INSTANCE

        val instance: RemoteConfig @JvmName("instanceOf") get() = INSTANCE

        fun instance(): RemoteConfig = INSTANCE

        fun get(): RemoteConfig = INSTANCE
    }
}
