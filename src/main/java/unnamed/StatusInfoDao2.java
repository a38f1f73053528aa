/*
 * Room data-access object for the downloaded_status_infos table, whose rows hold an id and a
 * content string. Inserts upsert through an adapter inside an explicit transaction. Lookups by id
 * run as cancellable suspending reads that map the first row to a StatusInfoEntity, or return null
 * if there is none. Deletes borrow a shared prepared statement for each call and hand it back
 * afterwards. All three operations go through CoroutinesRoom on the same RoomDatabase.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.StatusInfoEntity;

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

public final class StatusInfoDao2 implements StatusInfoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StatusInfoEntity> insertionAdapter;
    /**
     * Prepared once and shared; every acquire must be paired with a release so later deletes can
     * reuse it.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public StatusInfoDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<StatusInfoEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of
                // failing.
                return "INSERT OR REPLACE INTO `downloaded_status_infos` (`id`,`content_string`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StatusInfoEntity statusInfoEntity) {
                // A null id or content string binds SQL NULL at position 1 or 2.
                if (statusInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, statusInfoEntity.getId());
                }
                if (statusInfoEntity.getContentString() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, statusInfoEntity.getContentString());
                }
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM downloaded_status_infos";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM downloaded_status_infos WHERE id = ?";
            }
        };
    }

    @Override // unnamed.StatusInfoDao
    public Object getStatusInfoById(String statusId, Continuation<? super StatusInfoEntity> continuation) {
        // Pooled query with one bind argument, released in the finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_status_infos WHERE id = ?", 1);
        // A null id binds NULL, which id = NULL never matches, so the lookup returns null.
        if (statusId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, statusId);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<StatusInfoEntity>() {
            @Override // java.util.concurrent.Callable
            public StatusInfoEntity call() throws Exception {
                StatusInfoEntity statusInfoEntity = null;
                Cursor query = DBUtil.query(StatusInfoDao2.this.database, statement, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnContentString = CursorUtil.getColumnIndexOrThrow(query, "content_string");
                    // Only the first row is mapped; with no rows, the initial null is returned.
                    if (query.moveToFirst()) {
                        String id = query.isNull(columnId) ? null : query.getString(columnId);
                        statusInfoEntity = new StatusInfoEntity(id, query.isNull(columnContentString) ? null : query.getString(columnContentString));
                    }
                    return statusInfoEntity;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.StatusInfoDao
    public Object insertStatusInfo(final StatusInfoEntity statusInfoEntity, Continuation<? super Unit> continuation) {
        // true selects Room's transaction-capable path, and the explicit transaction inside wraps
        // the single upsert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // setTransactionSuccessful() follows only a completed insert, while endTransaction()
                // runs whatever happens.
                StatusInfoDao2.this.database.assertNotSuspendingTransaction();
                StatusInfoDao2.this.database.beginTransaction();
                try {
                    StatusInfoDao2.this.insertionAdapter.insert(statusInfoEntity);
                    // Without this mark endTransaction rolls back, so a failing insert stores
                    // nothing.
                    StatusInfoDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StatusInfoDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // unnamed.StatusInfoDao
    public Object deleteStatusInfoById(final String statusId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The shared statement is borrowed and bound here, and it is handed back in the
                // finally after endTransaction, even if the delete throws.
                SupportSQLiteStatement statement = StatusInfoDao2.this.deleteByIdStatement.acquire();
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (statusId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, statusId);
                }
                StatusInfoDao2.this.database.beginTransaction();
                try {
                    // An id with no matching row deletes nothing and does not throw; the
                    // transaction still commits.
                    statement.executeUpdateDelete();
                    StatusInfoDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StatusInfoDao2.this.database.endTransaction();
                    StatusInfoDao2.this.deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }
}
