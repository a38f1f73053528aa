/*
 * Room data-access object for the notification_room_cache table. An insertion adapter upserts
 * entities, and two read queries run as suspending calls through CoroutinesRoom. Each read binds
 * its argument, with null becoming SQL NULL, and runs as a cancellable query. It maps columns to
 * NotificationRoomEntity by name and closes the cursor and releases the pooled query in a finally
 * block. The insert runs the adapter inside an explicit transaction that is begun before it and
 * ended after it.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.NotificationRoomEntity;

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

public final class NotificationRoomDao implements NotificationDao {
    /**
     * Used by every query and transaction here; the adapter and statements are built against the
     * same instance.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NotificationRoomEntity> insertionAdapter;

    public NotificationRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationRoomEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE turns a unique-key conflict into replacing the existing row
                // instead of failing.
                return "INSERT OR REPLACE INTO `notification_room_cache` (`title`,`package_name`,`text`,`post_time`,`image_file_path`,`create_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NotificationRoomEntity notificationRoomEntity) {
                // Bind positions 1 to 6 follow the column list in the query; nullable strings bind
                // NULL, while both times are bound as longs without a null check.
                if (notificationRoomEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, notificationRoomEntity.getTitle());
                }
                if (notificationRoomEntity.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationRoomEntity.getPackageName());
                }
                if (notificationRoomEntity.getText() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationRoomEntity.getText());
                }
                supportSQLiteStatement.bindLong(4, notificationRoomEntity.getPostTime());
                if (notificationRoomEntity.getImageFilePath() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, notificationRoomEntity.getImageFilePath());
                }
                supportSQLiteStatement.bindLong(6, notificationRoomEntity.getCreateTime());
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_room_cache";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_room_cache WHERE title = ?";
            }
        };
    }

    @Override // unnamed.NotificationDao
    public Object getNotificationByTitle(String str, Continuation<? super NotificationRoomEntity> continuation) {
        // The 1 is the number of bind arguments; the query comes from Room's pool and is released
        // in the finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_room_cache WHERE title = ?", 1);
        // A null title binds NULL, and in SQL title = NULL matches no row, so a null argument
        // yields null.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the read outside a transaction, and the signal lets a cancelled coroutine
        // cancel the query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<NotificationRoomEntity>() {
            @Override // java.util.concurrent.Callable
            public NotificationRoomEntity call() throws Exception {
                NotificationRoomEntity notificationRoomEntity = null;
                Cursor query = DBUtil.query(NotificationRoomDao.this.database, statement, false, null);
                try {
                    // Indices are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws.
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
                    int columnText = CursorUtil.getColumnIndexOrThrow(query, "text");
                    int columnPostTime = CursorUtil.getColumnIndexOrThrow(query, "post_time");
                    int columnImageFilePath = CursorUtil.getColumnIndexOrThrow(query, "image_file_path");
                    int columnCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    // Only the first row is mapped; if several rows share a title the rest are
                    // ignored, and no rows leaves the result null.
                    if (query.moveToFirst()) {
                        String title = query.isNull(columnTitle) ? null : query.getString(columnTitle);
                        String packageName = query.isNull(columnPackageName) ? null : query.getString(columnPackageName);
                        String text = query.isNull(columnText) ? null : query.getString(columnText);
                        // post_time and create_time are read without the isNull checks used for
                        // the string columns.
                        long postTime = query.getLong(columnPostTime);
                        String imageFilePath = query.isNull(columnImageFilePath) ? null : query.getString(columnImageFilePath);
                        notificationRoomEntity = new NotificationRoomEntity(title, packageName, text, postTime, imageFilePath, query.getLong(columnCreateTime));
                    }
                    return notificationRoomEntity;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.NotificationDao
    public Object getNotificationsByPackageName(String str, Continuation<? super List<NotificationRoomEntity>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_room_cache WHERE package_name = ?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<NotificationRoomEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<NotificationRoomEntity> call() throws Exception {
                Cursor query = DBUtil.query(NotificationRoomDao.this.database, statement, false, null);
                try {
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnPackageName = CursorUtil.getColumnIndexOrThrow(query, "package_name");
                    int columnText = CursorUtil.getColumnIndexOrThrow(query, "text");
                    int columnPostTime = CursorUtil.getColumnIndexOrThrow(query, "post_time");
                    int columnImageFilePath = CursorUtil.getColumnIndexOrThrow(query, "image_file_path");
                    int columnCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    // Presizes the list to the cursor's row count.
                    ArrayList<NotificationRoomEntity> arrayList = new ArrayList<>(query.getCount());
                    // moveToNext starts before the first row and visits each one; an empty result
                    // returns an empty list, not null.
                    while (query.moveToNext()) {
                        String title = query.isNull(columnTitle) ? null : query.getString(columnTitle);
                        String packageName = query.isNull(columnPackageName) ? null : query.getString(columnPackageName);
                        String text = query.isNull(columnText) ? null : query.getString(columnText);
                        long postTime = query.getLong(columnPostTime);
                        String imageFilePath = query.isNull(columnImageFilePath) ? null : query.getString(columnImageFilePath);
                        arrayList.add(new NotificationRoomEntity(title, packageName, text, postTime, imageFilePath, query.getLong(columnCreateTime)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // unnamed.NotificationDao
    public Object insertNotification(final NotificationRoomEntity notificationRoomEntity, Continuation<? super Unit> continuation) {
        // true selects Room's transaction-capable path; no cancellation signal is passed for this
        // write.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // setTransactionSuccessful() runs only after insert returns, while endTransaction()
                // runs on every path. A throwing insert therefore skips the first but still
                // reaches the second.
                NotificationRoomDao.this.database.assertNotSuspendingTransaction();
                NotificationRoomDao.this.database.beginTransaction();
                try {
                    NotificationRoomDao.this.insertionAdapter.insert(notificationRoomEntity);
                    // Only this mark makes endTransaction commit; without it the upsert is rolled
                    // back and the table stays unchanged.
                    NotificationRoomDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationRoomDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
