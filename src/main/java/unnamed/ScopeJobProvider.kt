/*
 * Narrows the inherited value property to the ExtraMarker type.
 */
package unnamed

public interface ScopeJobProvider: NamedItem2 {
    override val value: ExtraMarker
}
