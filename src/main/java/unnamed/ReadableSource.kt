/*
 * Marker interface that extends SourceMarker and adds no members.
 */
package unnamed

public interface ReadableSource : SourceMarker
