/*
 * Packs each success flag and holder with the fixed AdConfig into an AdLoadResult. It posts that
 * result to channel, then passes it to onResult, and drops the third argument.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.AdConfig

class AdConfigEmitter(
    val adConfig: AdConfig,
    val channel: AdLiveData<AdLoadResult>,
    val onResult: (AdLoadResult) -> Unit
) : (Boolean, AdHolder?, Any?) -> Unit {
    override fun invoke(success: Boolean, adHolder: AdHolder?, ignored: Any?) {
        val result = AdLoadResult(success, adHolder, adConfig)
        channel.postValue(result)
        onResult.invoke(result)
    }
}
