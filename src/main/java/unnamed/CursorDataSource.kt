/*
 * Holds a lateinit query callback; reading it before assignment throws.
 */
package unnamed

internal class CursorDataSource : SqliteDatabaseApi {
    lateinit var queryCallback:androidx.room.b.e
}
