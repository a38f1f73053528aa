/*
 * Opens the Google mobile ads mediation test suite using the settings fragment's context.
 */
package unnamed

import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.ixdedex.status.ui.settings.SettingsFragment

class MediationTestLauncher(
	private val fragment: SettingsFragment
): () -> Unit {

	override fun invoke() {
		MediationTestSuite.launch(fragment.requireContext())
	}
}
