package unnamed

import com.ixdedex.status.data.remote.entities.HotStatus

/**
 * Hot statuses from the Rocky API (useWebData) and the Remote Config defaults (useDefaultData).
 */
data class StatusListPair(val useWebData: List<HotStatus>, val useDefaultData: List<HotStatus>)
