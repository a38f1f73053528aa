/*
 * String-keyed map, defaulting to a ConcurrentHashMap that rejects null keys and values.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    val data: MutableMap<String, Any> = ConcurrentHashMap()
)
