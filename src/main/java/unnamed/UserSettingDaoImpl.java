/*
 * Stores and reads single string settings in the user_settings table as suspend calls. getSetting
 * selects the row whose key matches and builds a UserSetting from it, or returns null;
 * insertSetting inserts one UserSetting inside a transaction. Both run their Callable through
 * CoroutinesRoom.execute on the shared database, and inserts reuse the one EntityInsertionAdapter
 * built in the constructor.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.UserSetting;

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
 * DAO over user_settings, in the shape Room generates: reads run through CoroutinesRoom with a
 * CancellationSignal and release their query in finally.
 */
public final class UserSettingDaoImpl implements UserSettingDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserSetting> insertionAdapter;

    public UserSettingDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<UserSetting>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE keeps one row per key, with the latest value winning.
                return "INSERT OR REPLACE INTO `user_settings` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserSetting userSetting) {
                // Placeholder 1 is key and 2 is value, in the order of the column list; either may
                // be null and is then bound as SQL NULL.
                if (userSetting.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userSetting.getKey());
                }
                if (userSetting.getValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userSetting.getValue());
                }
            }
        };
    }

    @Override // unnamed.UserSettingDao
    public Object getSetting(String str, Continuation<? super UserSetting> continuation) {
        // KEY is in SQLite's keyword list, so the column name is quoted with backquotes here and
        // in the insert.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_settings WHERE `key` = ?", 1);
        // A null key binds NULL, which the = comparison never matches, so the lookup then returns
        // null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<UserSetting>() {
            @Override // java.util.concurrent.Callable
            public UserSetting call() throws Exception {
                UserSetting userSetting = null;
                Cursor query = DBUtil.query(UserSettingDaoImpl.this.database, statement, false, null);
                try {
                    // A missing column makes getColumnIndexOrThrow throw, so a table without key
                    // or value fails instead of yielding a half-built setting.
                    int columnKey = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnValue = CursorUtil.getColumnIndexOrThrow(query, "value");
                    // The key is the primary key, so at most one row matches.
                    if (query.moveToFirst()) {
                        String key = query.isNull(columnKey) ? null : query.getString(columnKey);
                        userSetting = new UserSetting(key, query.isNull(columnValue) ? null : query.getString(columnValue));
                    }
                    return userSetting;
                } finally {
                    // The cursor is closed and the pooled query returned to Room even if reading
                    // the row throws.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.UserSettingDao
    public Object insertSetting(final UserSetting userSetting, Continuation<? super Unit> continuation) {
        // Passing true makes CoroutinesRoom run the Callable on the database's transaction
        // executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                UserSettingDaoImpl.this.database.assertNotSuspendingTransaction();
                UserSettingDaoImpl.this.database.beginTransaction();
                try {
                    UserSettingDaoImpl.this.insertionAdapter.insert(userSetting);
                    // Reached only when insert returned; otherwise endTransaction below rolls the
                    // insert back.
                    UserSettingDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserSettingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
