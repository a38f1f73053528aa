package unnamed

import com.ixdedex.status.data.remote.entities.AdConfig

/** A reward earned for the placement of adConfig. */
data class AdRewardEvent(
    val adConfig: AdConfig,
    val rewarded: Boolean,
    val force: Boolean
)
