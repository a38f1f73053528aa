/*
 * An ExtraMarker that also exposes another ExtraMarker as its parent scope.
 */
package unnamed

interface NestedScopeProvider : ExtraMarker {

    val parentScope: ExtraMarker
}
