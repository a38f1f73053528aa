/*
 * When invoked, requests the Firebase Messaging token and hands its completion to a fragment-bound
 * listener.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import com.ixdedex.status.ui.settings.SettingsFragment

class FcmTokenRequester(val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FragmentTokenListener(fragment))
    }
}
