/*
 * Reads two remote-config strings as JSON with Gson and falls back to defaults, so callers get a
 * value either way: an empty strategy object or an empty list.
 */
package unnamed

import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.ShortsStatusEnableStrategy

/** The shorts sources' remote settings: which are on (shorts_status_enable_strategy) and their order (shorts_status_order_strategy). */
object StatusSourceConfig {
    fun getEnableStrategy(): ShortsStatusEnableStrategy = try {
        Gson().fromJson(RemoteConfig.instance.getString("shorts_status_enable_strategy"), ShortsStatusEnableStrategy::class.java) ?: ShortsStatusEnableStrategy()
    } catch (e: Exception) {
        ShortsStatusEnableStrategy()
    }

    fun getSourceOrder(): List<String> = try {
        // A value that does not parse as a string array throws inside fromJson and ends in the
        // catch, and a null result takes the elvis branch.
        Gson().fromJson(RemoteConfig.instance.getString("shorts_status_order_strategy"), Array<String>::class.java)?.toList() ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}
