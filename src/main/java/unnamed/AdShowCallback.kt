/*
 * Shows an ad holder on the main activity after giving it a listener bound to the activity's ad
 * manager.
 */
package unnamed

import com.ixdedex.status.ui.main.MainActivity

class AdShowCallback(private val activity: MainActivity) : (AdHolder) -> Unit {

    override fun invoke(ad: AdHolder) {
        val adManager: AdManager = activity.getAdManager()
        ad.listener = AdShowListener(adManager, ad)
        ad.show(activity)
    }
}
