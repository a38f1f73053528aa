/*
 * Marker interface that adds no members to the base source it extends.
 */
package unnamed

interface StickerPackSource : BaseSource {
}
