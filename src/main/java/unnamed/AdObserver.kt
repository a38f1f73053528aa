/*
 * Observes the language list and hands each list it gets to LanguageFragment's adapter.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.LanguageBean
import com.ixdedex.status.ui.settings.LanguageFragment

/** Puts the language list into LanguageFragment's adapter. */
class AdObserver(private val fragment: LanguageFragment) : (List<LanguageBean>) -> Unit {
    override fun invoke(languages: List<LanguageBean>) {
        // Each emission replaces the whole list that the adapter's differ shows.
        fragment.adapter.differ.submitList(languages)
    }
}
