/*
 * Contract for a source that supplies a list of items and its configuration.
 */
package unnamed

interface DataSource2 {
    fun getItems(): List<SourceItem>
    fun getConfig(): SourceConfig
}
