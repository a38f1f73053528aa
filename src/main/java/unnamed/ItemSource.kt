/*
 * A BaseSource that also exposes its contents as SourceItem entries.
 */
package unnamed

interface ItemSource : BaseSource {
    val items: List<SourceItem>
}
