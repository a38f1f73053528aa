/*
 * Interface that adds no members of its own to ClassifierCollection.
 */
package unnamed

interface ExtraMarker : ClassifierCollection
