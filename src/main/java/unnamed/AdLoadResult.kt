package unnamed

import com.ixdedex.status.data.remote.entities.AdConfig

/**
 * The outcome of one ad load for a placement: whether it succeeded, the holder that loaded (null
 * when none was made or the result came back before the holder was handed out) and the config.
 * Callers read the flag as `success` or `ready` and the holder as `adHolder`, `ad` or `holder`.
 */
data class AdLoadResult(
    val success: Boolean,
    val adHolder: AdHolder?,
    val adConfig: AdConfig
) {
    val ready: Boolean get() = success
    val ad: AdHolder? get() = adHolder
    val holder: AdHolder? get() = adHolder
}
