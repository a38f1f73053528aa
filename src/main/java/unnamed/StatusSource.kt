/*
 * Combines two source interfaces and requires every implementation to expose a SourceDatabase.
 */
package unnamed

interface StatusSource : SourceMarker, ParcelableSource {
    val database: SourceDatabase
}
