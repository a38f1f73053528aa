/*
 * Property delegate that accepts writes only while the shared RendererOptions is not marked
 * read-only.
 */
package unnamed

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ReadOnlyOptionsObservable(
    initialValue: Any?,
    private val options: RendererOptions
) : ObservableProperty<Any?>(initialValue) {
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean {
        // The flag is read on every assignment, so options locked after creation still block later
        // writes. The throw happens before the value is stored, which leaves the old value in
        // place.
        if (options.isReadOnly) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        return true
    }
}
