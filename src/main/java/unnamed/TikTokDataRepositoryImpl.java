/*
 * Reads and writes single rows of the tik_tok_data_cache table as suspend calls: findTikTokData
 * looks a row up by url and returns it or null, and saveTikTokData inserts one inside a
 * transaction. Both hand a Callable to CoroutinesRoom.execute on the shared database, which
 * resumes the given continuation with the Callable's result. Writes go through the one
 * EntityInsertionAdapter built in the constructor, whose bind fills the insert's placeholders in
 * the order of its column list.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.TikTokDataEntity;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over tik_tok_data_cache, in the shape Room generates: reads run through CoroutinesRoom with
 * a CancellationSignal and release their query in finally.
 */
public final class TikTokDataRepositoryImpl implements TikTokDataRepository {
    public final RoomDatabase database;
    /**
     * Created once in the constructor and used by every saveTikTokData call.
     */
    public final EntityInsertionAdapter<TikTokDataEntity> insertionAdapter;

    public TikTokDataRepositoryImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<TikTokDataEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE keeps one row per url, with the latest save winning.
                return "INSERT OR REPLACE INTO `tik_tok_data_cache` (`url`,`time_millis`,`content_string`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TikTokDataEntity tikTokDataEntity) {
                // Placeholders are 1-based and follow the column list: 1 is url, 2 is time_millis,
                // 3 is content_string; a null string is bound as SQL NULL rather than passed to
                // bindString.
                if (tikTokDataEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, tikTokDataEntity.getUrl());
                }
                // time_millis is a primitive long, so it is bound as a number on every insert and
                // never as NULL.
                supportSQLiteStatement.bindLong(2, tikTokDataEntity.getTimeMillis());
                if (tikTokDataEntity.getContentString() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, tikTokDataEntity.getContentString());
                }
            }
        };
    }

    @Override // unnamed.TikTokDataRepository
    public Object findTikTokData(String str, Continuation<? super TikTokDataEntity> continuation) {
        // The second argument is the placeholder count, 1 here; the query object comes from Room's
        // pool and goes back through release in the finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tik_tok_data_cache WHERE url = ?", 1);
        // A null url binds NULL, which no row equals, so the result is then null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<TikTokDataEntity>() {
            @Override // java.util.concurrent.Callable
            public TikTokDataEntity call() throws Exception {
                TikTokDataEntity tikTokDataEntity = null;
                Cursor query = DBUtil.query(TikTokDataRepositoryImpl.this.database, statement, false, null);
                try {
                    // Columns are looked up by name, so their order in SELECT * does not matter,
                    // and a missing column throws instead of reading the wrong one.
                    int columnUrl = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnTimeMillis = CursorUtil.getColumnIndexOrThrow(query, "time_millis");
                    int columnContentString = CursorUtil.getColumnIndexOrThrow(query, "content_string");
                    // An empty result leaves moveToFirst false, so the method returns null; only
                    // the first row is read.
                    if (query.moveToFirst()) {
                        String url = query.isNull(columnUrl) ? null : query.getString(columnUrl);
                        long timeMillis = query.getLong(columnTimeMillis);
                        tikTokDataEntity = new TikTokDataEntity(url, timeMillis, query.isNull(columnContentString) ? null : query.getString(columnContentString));
                    }
                    return tikTokDataEntity;
                } finally {
                    // The cursor is closed and the pooled query released even when reading a row
                    // throws.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.TikTokDataRepository
    public Object saveTikTokData(final TikTokDataEntity tikTokDataEntity, Continuation<? super Unit> continuation) {
        // Passing true makes CoroutinesRoom run the Callable on the database's transaction
        // executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                TikTokDataRepositoryImpl.this.database.assertNotSuspendingTransaction();
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally rolls the write back.
                TikTokDataRepositoryImpl.this.database.beginTransaction();
                try {
                    TikTokDataRepositoryImpl.this.insertionAdapter.insert(tikTokDataEntity);
                    TikTokDataRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TikTokDataRepositoryImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
