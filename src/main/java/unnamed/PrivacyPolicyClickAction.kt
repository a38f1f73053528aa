package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.settings.SettingsFragment

/** Settings' privacy-policy row: shows the policy page (remote config privacy_policy_url) in the web view. */
class PrivacyPolicyClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val url = RemoteConfig.getInstance().getString("privacy_policy_url")
        // The arguments MainNavDirections.MainDestToWebView(url) carries.
        fragment.findNavController().navigate(R.id.main_dest_to_web_view, bundleOf("url" to url))
    }
}
