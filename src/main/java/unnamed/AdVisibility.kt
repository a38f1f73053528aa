/*
 * Exposes a read-only visibility flag together with a detailed state.
 */
package unnamed

interface AdVisibility {
    val isVisible: Boolean
    val state: VisibilityState
}
