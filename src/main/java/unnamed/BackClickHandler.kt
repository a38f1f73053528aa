/*
 * Pops the how-to page off the navigation back stack when its back arrow is tapped.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.ui.main.HowToDownloadFragment

/** The how-to page's back arrow. */
class BackClickHandler(private val fragment: HowToDownloadFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
