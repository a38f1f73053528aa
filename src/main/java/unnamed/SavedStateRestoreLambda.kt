/*
 * When invoked, removes the saved-state provider registered under key, but only if shouldRestore
 * was true at construction.
 */
package unnamed

import androidx.savedstate.SavedStateRegistry

internal class SavedStateRestoreLambda(private val shouldRestore: Boolean, private val registry: SavedStateRegistry, private val key: String) : Function0<Unit> {
    override fun invoke() {
        if (shouldRestore) {
            registry.unregisterSavedStateProvider(key)
        }
    }
}
