/*
 * Navigates from the main fragment to the deleted-message recovery screen and logs the click.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.main.MainFragment

class NavigateToRecoverAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        // refreshIfSelected is given the main destination id and the action; the event is then
        // logged with null parameters.
        fragment.findNavController().refreshIfSelected(
                R.id.main_dest,
                ActionDirections(R.id.main_dest_to_how_to_recover_deleted_message))
        AnalyticsLogger.instance.logEvent("click_how_to_recover_deleted_message", null)
    }
}
