/*
 * Marker interface that adds no members beyond those of the base parcelable source.
 */
package unnamed

interface ParcelableSource : BaseParcelableSource {


}
