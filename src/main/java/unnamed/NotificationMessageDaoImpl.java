/*
 * Room data-access code for the notification_message_cache table. insert writes one entity, and
 * getMessages reads the rows for one package name and title within a post_time range, in ascending
 * post_time order. Both run their SQL through CoroutinesRoom.execute with a Continuation and
 * return Object, which is how Kotlin suspend functions appear in Java. The constructor builds the
 * insertion adapter once, and insert reuses it inside a write transaction. getMessages binds a
 * pooled query, maps each cursor row to a NotificationMessageEntity, and releases the cursor and
 * the query when done.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixdedex.status.data.local.entities.NotificationMessageEntity;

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

public final class NotificationMessageDaoImpl implements NotificationMessageDao {

    /**
     * The database that every statement and query in this class runs against.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call.
     */
    public final EntityInsertionAdapter<NotificationMessageEntity> __insertionAdapterOfNotificationMessageEntity;

    public NotificationMessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationMessageEntity = new EntityInsertionAdapter<NotificationMessageEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with a stored row on a unique or
                // primary key replace that row instead of failing. The column list order fixes the
                // placeholder indices 1 to 7 used in bind.
                return "INSERT OR REPLACE INTO `notification_message_cache` (`id`,`package_name`,`title`,`text`,`post_time`,`image_file_path`,`create_time`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationMessageEntity value) {
                // Each nullable String is bound either as NULL or as its text at its placeholder
                // index. post_time and create_time come from long getters and are bound directly
                // at indices 5 and 7.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getPackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPackageName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getText());
                }
                statement.bindLong(5, value.getPostTime());
                if (value.getImageFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageFilePath());
                }
                statement.bindLong(7, value.getCreateTime());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM notification_message_cache";
                return query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM notification_message_cache WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * The true argument asks CoroutinesRoom to run the Callable on Room's transaction dispatcher;
     * the Callable still opens its own transaction around the single insert.
     */
    @Override
    public Object insert(final NotificationMessageEntity entity,
            Continuation<? super Unit> continuation) {
        // __db.endTransaction() sits in finally so it runs whether the insert succeeds or throws;
        // __db.setTransactionSuccessful() is reached only on success.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room's check that this blocking body is not running inside a suspending
                // transaction on the current thread.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfNotificationMessageEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMessages(String packageName, String title, long startTime,
            long endTime, Continuation<? super List<NotificationMessageEntity>> continuation) {
        // If packageName or title is null, NULL is bound and "= ?" matches no rows, since NULL
        // never equals NULL in SQL. BETWEEN includes both ends, so startTime = 100, endTime = 200
        // keeps rows at 100 and 200; startTime > endTime returns an empty list.
        final String query = "SELECT * FROM notification_message_cache WHERE package_name = ? AND title = ? AND post_time BETWEEN ? AND ? ORDER BY post_time";
        // Takes a query from Room's shared pool with four argument slots. It must be released
        // exactly once, which the finally block in call() does.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(query, 4);
        if (packageName == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, packageName);
        }
        if (title == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, title);
        }
        roomSQLiteQuery.bindLong(3, startTime);
        roomSQLiteQuery.bindLong(4, endTime);
        // false means no transaction. The new CancellationSignal lets Room cancel the cursor query
        // if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<NotificationMessageEntity>>() {
            @Override
            public List<NotificationMessageEntity> call() throws Exception {
                // The false argument means the cursor is not copied into memory first; rows are
                // read directly from it below.
                final Cursor c = DBUtil.query(__db, roomSQLiteQuery, false, null);
                try {
                    // Column indices are resolved once, before the loop. A missing column makes
                    // getColumnIndexOrThrow throw instead of returning -1.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                    // These ints are column positions. They shadow the String parameters of
                    // getMessages, which were already bound above.
                    final int packageName = CursorUtil.getColumnIndexOrThrow(c, "package_name");
                    final int title = CursorUtil.getColumnIndexOrThrow(c, "title");
                    final int text = CursorUtil.getColumnIndexOrThrow(c, "text");
                    final int postTime = CursorUtil.getColumnIndexOrThrow(c, "post_time");
                    final int imageFilePath = CursorUtil.getColumnIndexOrThrow(c, "image_file_path");
                    final int createTime = CursorUtil.getColumnIndexOrThrow(c, "create_time");
                    // Sized to the cursor's row count so the list does not grow while rows are
                    // added.
                    ArrayList<NotificationMessageEntity> arrayList = new ArrayList<NotificationMessageEntity>(c.getCount());
                    while (c.moveToNext()) {
                        final String idValue;
                        // TEXT columns are checked with isNull so that a SQL NULL maps explicitly
                        // to a Java null.
                        if (c.isNull(idIndex)) {
                            idValue = null;
                        } else {
                            idValue = c.getString(idIndex);
                        }
                        final String packageNameValue;
                        if (c.isNull(packageName)) {
                            packageNameValue = null;
                        } else {
                            packageNameValue = c.getString(packageName);
                        }
                        final String titleValue;
                        if (c.isNull(title)) {
                            titleValue = null;
                        } else {
                            titleValue = c.getString(title);
                        }
                        final String textValue;
                        if (c.isNull(text)) {
                            textValue = null;
                        } else {
                            textValue = c.getString(text);
                        }
                        final long postTimeValue = c.getLong(postTime);
                        final String imageFilePathValue;
                        if (c.isNull(imageFilePath)) {
                            imageFilePathValue = null;
                        } else {
                            imageFilePathValue = c.getString(imageFilePath);
                        }
                        // Arguments follow the table's column order: id, package_name, title,
                        // text, post_time, image_file_path, create_time.
                        arrayList.add(new NotificationMessageEntity(idValue, packageNameValue, titleValue, textValue, postTimeValue, imageFilePathValue, c.getLong(createTime)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released even when mapping throws. After
                    // release the pooled query may be reused elsewhere, so it must not be touched
                    // again.
                    c.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }
}
