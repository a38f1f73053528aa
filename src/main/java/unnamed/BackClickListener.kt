/*
 * Click listener that pops the language screen off its fragment's navigation back stack, back to
 * the previous destination.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixdedex.status.ui.settings.LanguageFragment

/** The language screen's back arrow. */
class BackClickListener(private val fragment: LanguageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStack()
    }
}
