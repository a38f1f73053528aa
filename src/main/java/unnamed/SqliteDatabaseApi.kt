/*
 * Declares the SQLite operations used here as one closeable interface: transaction control,
 * statement compilation, raw and StickerSource-based queries, and SQL execution with or without
 * bound arguments.
 */
package unnamed

import android.database.Cursor
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabaseApi : Closeable {
    fun compileStatement(sql: String): SQLiteStatementWrapper?
    fun inTransaction(): Boolean
    fun isWriteAheadLoggingEnabled(): Boolean
    fun beginTransaction()
    /**
     * The overload taking a CancellationSignal lets a running query be cancelled.
     */
    fun query(source: StickerSource, cancellationSignal: CancellationSignal): Cursor
    fun execSQLWithArgs(sql: String, bindArgs: Array<Any?>)
    fun endTransaction()
    fun rawQuery(sql: String): Cursor
    fun isOpen(): Boolean
    fun setTransactionSuccessful()
    fun isDbLockedByCurrentThread(): Boolean
    fun query(source: StickerSource): Cursor
    fun execSQL(sql: String)
}
