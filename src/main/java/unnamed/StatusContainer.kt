/*
 * Declares access to a status cache and preferences for named items.
 */
package unnamed

interface StatusContainer : NamedItem {
    fun getStatusCache(): StatusCache

    fun getPreferences(): Preferences
}
