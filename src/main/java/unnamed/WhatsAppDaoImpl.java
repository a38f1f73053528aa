/*
 * Keeps the chosen apps in messages_recover_enable_whatsapp_cache and serves them to coroutine
 * callers through WhatsAppDao. The constructor builds one insertion adapter and one shared delete
 * statement over the given database. Each suspend method wraps its work in a Callable and hands it
 * to CoroutinesRoom.execute, which suspends the caller until the Callable returns. Both writes
 * pass true as the transaction flag and run their one statement between beginTransaction and
 * endTransaction. Only setTransactionSuccessful commits, so an exception before it rolls the write
 * back. The read turns every row into a WhatsAppInfoEntity.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over messages_recover_enable_whatsapp_cache, in the shape Room generates: reads run through
 * CoroutinesRoom with a CancellationSignal and release their query in finally.
 */
public final class WhatsAppDaoImpl implements WhatsAppDao {
    /**
     * Every query and transaction of this DAO goes through this database.
     */
    public final RoomDatabase database;
    /**
     * Compiles the INSERT OR REPLACE from createQuery and fills its three placeholders through
     * bind for each entity.
     */
    public final EntityInsertionAdapter<WhatsAppInfoEntity> insertionAdapter;
    /**
     * One compiled DELETE shared by all calls. Each acquire must be matched by release, which
     * delete does in its finally block.
     */
    public final SharedSQLiteStatement deleteStatement;

    public WhatsAppDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WhatsAppInfoEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE keeps one row per package name, with the latest insert winning.
                return "INSERT OR REPLACE INTO `messages_recover_enable_whatsapp_cache` (`package_name`,`name`,`is_selected`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WhatsAppInfoEntity whatsAppInfoEntity) {
                // Placeholder numbers 1 to 3 follow the column order in createQuery. Null fields
                // go through bindNull rather than bindString.
                if (whatsAppInfoEntity.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, whatsAppInfoEntity.getPackageName());
                }
                if (whatsAppInfoEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, whatsAppInfoEntity.getName());
                }
                // The boolean is stored as 1 or 0.
                supportSQLiteStatement.bindLong(3, whatsAppInfoEntity.isSelected() ? 1L : 0L);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages_recover_enable_whatsapp_cache WHERE package_name = ?";
            }
        };
    }

    @Override // unnamed.WhatsAppDao
    public Object getAll(Continuation<? super List<WhatsAppInfoEntity>> continuation) {
        // The SELECT has no placeholders, hence 0 arguments. The pooled query object is released
        // in finally once the cursor is read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_recover_enable_whatsapp_cache", 0);
        // Passed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
        // running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<WhatsAppInfoEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<WhatsAppInfoEntity> call() throws Exception {
                Cursor query = DBUtil.query(WhatsAppDaoImpl.this.database, statement, false, null);
                try {
                    // Column indexes are looked up once, before the loop, and each lookup throws
                    // if the table lacks that column.
                    int columnPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
                    int columnName = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIsSelected = CursorUtil.getColumnIndexOrThrow(query, "is_selected");
                    // Sized to the row count. An empty table gives an empty list, never null.
                    ArrayList<WhatsAppInfoEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String packageName = query.isNull(columnPackageName) ? null : query.getString(columnPackageName);
                        String name = query.isNull(columnName) ? null : query.getString(columnName);
                        // Any non-zero is_selected reads as true, matching the 1 or 0 that bind
                        // writes. A stored 1 comes back as true.
                        arrayList.add(new WhatsAppInfoEntity(packageName, name, query.getInt(columnIsSelected) != 0));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released on both the normal return and an
                    // exception.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.WhatsAppDao
    public Object insert(final WhatsAppInfoEntity whatsAppInfoEntity, Continuation<? super Unit> continuation) {
        // true marks this work as a transaction for CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Room's check that this blocking transaction is not being opened inside a
                // suspending transaction.
                WhatsAppDaoImpl.this.database.assertNotSuspendingTransaction();
                WhatsAppDaoImpl.this.database.beginTransaction();
                try {
                    WhatsAppDaoImpl.this.insertionAdapter.insert(whatsAppInfoEntity);
                    // Without this mark, endTransaction in finally rolls the insert back.
                    WhatsAppDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WhatsAppDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // unnamed.WhatsAppDao
    public Object delete(final String packageName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                WhatsAppDaoImpl.this.database.assertNotSuspendingTransaction();
                // The statement is taken and bound before the transaction opens. A null
                // packageName binds SQL NULL, and package_name = NULL is never true in SQL, so no
                // row is deleted.
                SupportSQLiteStatement statement = WhatsAppDaoImpl.this.deleteStatement.acquire();
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
                WhatsAppDaoImpl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded, so deleting a package that has no
                    // row changes nothing and raises no error.
                    statement.executeUpdateDelete();
                    WhatsAppDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WhatsAppDaoImpl.this.database.endTransaction();
                    // The shared statement goes back only after the transaction ends, so another
                    // call can reuse it.
                    WhatsAppDaoImpl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
