package unnamed

import com.ixdedex.status.data.remote.entities.AdConfig

/**
 * The activity's ad manager (MainActivity.getAdManager(); AdViewModel implements it): told by a
 * shown ad's AdShowListener of an earned reward and of the end of the show.
 */
interface AdManager {
    fun onAdRewarded(adConfig: AdConfig)

    fun resetShowCountIfDone(adConfig: AdConfig)
}
