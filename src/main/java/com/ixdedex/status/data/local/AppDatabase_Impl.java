/*
 * Implements AppDatabase on Room. It declares six tables, creates, drops and validates them
 * through a RoomOpenHelper delegate at schema version 4, and registers them with an
 * InvalidationTracker. createOpenHelper wraps that delegate in the SupportSQLiteOpenHelper built
 * by the configuration's factory, whose create and open events call back into the delegate. The
 * six DAO getters each build their DAO on first use, using double-checked locking on this
 * instance, and cache it in a volatile field. clearAllTables empties every table in one
 * transaction, then checkpoints the write-ahead log and vacuums when no transaction remains open.
 */
package com.ixdedex.status.data.local;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.NotificationDao;
import unnamed.NotificationMessageDao;
import unnamed.NotificationMessageDaoImpl;
import unnamed.NotificationRoomDao;
import unnamed.StatusInfoDao;
import unnamed.StatusInfoDao2;
import unnamed.TikTokDataRepository;
import unnamed.TikTokDataRepositoryImpl;
import unnamed.UserSettingDao;
import unnamed.UserSettingDaoImpl;
import unnamed.WhatsAppDao;
import unnamed.WhatsAppDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set once, under synchronized(this), by its getter.
     * volatile lets the getter's unlocked first read see a fully built object.
     */
    public volatile WhatsAppDao whatsAppInfoDao;
    public volatile NotificationMessageDao notificationMessageDao;
    public volatile NotificationDao notificationRoomDao;
    public volatile StatusInfoDao downloadedStatusDao;
    public volatile TikTokDataRepository tikTokDataDao;
    public volatile UserSettingDao userSettingsDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker registers no shadow tables and no views, only the
        // six listed table names.
        HashMap tableNames = new HashMap(0);
        HashMap tableSets = new HashMap(0);
        // These six names must match the tables created in createAllTables() below.
        return new InvalidationTracker(this, tableNames, tableSets, "user_settings", "downloaded_status_infos", "tik_tok_data_cache", "notification_message_cache", "notification_room_cache", "messages_recover_enable_whatsapp_cache");
    }

    /**
     * Builds the open helper in two layers: first a RoomOpenHelper holding the schema callbacks,
     * then the factory's SupportSQLiteOpenHelper with that RoomOpenHelper as its callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash passed at the end of this call is the same string createAllTables() writes
        // into room_master_table; keep the two copies identical.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(4) {

            // Creates every table of the schema and records the identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every table has one TEXT primary key and NOT NULL on all columns. IF NOT EXISTS
                // leaves a table that is already present untouched, rows included.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_status_infos` (`id` TEXT NOT NULL, `content_string` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // INTEGER columns such as time_millis must stay INTEGER here and in
                // onValidateSchema, or the type check there fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tik_tok_data_cache` (`url` TEXT NOT NULL, `time_millis` INTEGER NOT NULL, `content_string` TEXT NOT NULL, PRIMARY KEY(`url`))");
                // This table is keyed by id. The next one has nearly the same columns but no id
                // and is keyed by title, so it holds at most one row per title.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_message_cache` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `image_file_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_room_cache` (`title` TEXT NOT NULL, `package_name` TEXT NOT NULL, `text` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `image_file_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`title`))");
                // Keyed by package_name, so this table holds at most one row per package.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages_recover_enable_whatsapp_cache` (`package_name` TEXT NOT NULL, `name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
                // room_master_table is created here but is not among the six tables tracked,
                // dropped or cleared by this class.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id overwrites any earlier row instead of
                // failing on the primary key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3dd67b2e6fe9b7721837e2f3fc3afc')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops exactly the six tables from createAllTables(); room_master_table is kept.
                db.execSQL("DROP TABLE IF EXISTS `user_settings`");
                db.execSQL("DROP TABLE IF EXISTS `downloaded_status_infos`");
                db.execSQL("DROP TABLE IF EXISTS `tik_tok_data_cache`");
                db.execSQL("DROP TABLE IF EXISTS `notification_message_cache`");
                db.execSQL("DROP TABLE IF EXISTS `notification_room_cache`");
                db.execSQL("DROP TABLE IF EXISTS `messages_recover_enable_whatsapp_cache`");
                // Each registered callback is told about the destructive migration.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The count is read once before the loop, so the loop calls exactly the
                    // callbacks present when it starts.
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new file; it only forwards the
            // event to each registered callback.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker(db) and before each
                // callback gets onOpen(db), so all of those run with it already set.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Empty: no step runs after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops full-text-search sync triggers before any migration step. None of the six
                // tables is declared as an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each expected table layout with the one found in the database.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected layout mirrors a CREATE statement in createAllTables(). The fourth Column
                // argument is 1 only for the PRIMARY KEY column and 0 elsewhere; change both
                // places together.
                HashMap settingsColumns = new HashMap(2);
                // In each Column, true matches NOT NULL, null means no default value, and the last
                // 1 marks the column as declared by an entity.
                settingsColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                settingsColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                // The two empty sets say that no foreign keys and no indices are expected for this
                // table.
                TableInfo settingsExpected = new TableInfo("user_settings", settingsColumns, new HashSet(0), new HashSet(0));
                // TableInfo.read builds the same kind of description from the live file, so equals
                // compares the declared layout with the actual one.
                TableInfo settingsFound = TableInfo.read(db, "user_settings");
                // The first mismatch returns a failed result naming the table, its entity class
                // and both layouts, and the tables after it are not checked.
                if (!settingsExpected.equals(settingsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_settings(com.ixdedex.status.data.local.entities.UserSetting).\n Expected:\n" + settingsExpected + "\n Found:\n" + settingsFound);
                }
                HashMap statusColumns = new HashMap(2);
                statusColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                statusColumns.put("content_string", new TableInfo.Column("content_string", "TEXT", true, 0, null, 1));
                TableInfo statusExpected = new TableInfo("downloaded_status_infos", statusColumns, new HashSet(0), new HashSet(0));
                TableInfo statusFound = TableInfo.read(db, "downloaded_status_infos");
                if (!statusExpected.equals(statusFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloaded_status_infos(com.ixdedex.status.data.local.entities.StatusInfoEntity).\n Expected:\n" + statusExpected + "\n Found:\n" + statusFound);
                }
                HashMap tikTokColumns = new HashMap(3);
                tikTokColumns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                // If the file declares another type here, for example TEXT for time_millis, the
                // equals check fails.
                tikTokColumns.put("time_millis", new TableInfo.Column("time_millis", "INTEGER", true, 0, null, 1));
                tikTokColumns.put("content_string", new TableInfo.Column("content_string", "TEXT", true, 0, null, 1));
                TableInfo tikTokExpected = new TableInfo("tik_tok_data_cache", tikTokColumns, new HashSet(0), new HashSet(0));
                TableInfo tikTokFound = TableInfo.read(db, "tik_tok_data_cache");
                if (!tikTokExpected.equals(tikTokFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "tik_tok_data_cache(com.ixdedex.status.data.local.entities.TikTokDataEntity).\n Expected:\n" + tikTokExpected + "\n Found:\n" + tikTokFound);
                }
                HashMap messageColumns = new HashMap(7);
                messageColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                messageColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                messageColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                messageColumns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                messageColumns.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, 1));
                messageColumns.put("image_file_path", new TableInfo.Column("image_file_path", "TEXT", true, 0, null, 1));
                messageColumns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                TableInfo messageExpected = new TableInfo("notification_message_cache", messageColumns, new HashSet(0), new HashSet(0));
                TableInfo messageFound = TableInfo.read(db, "notification_message_cache");
                if (!messageExpected.equals(messageFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_message_cache(com.ixdedex.status.data.local.entities.NotificationMessageEntity).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound);
                }
                HashMap roomColumns = new HashMap(6);
                // Here title is the primary key, matching PRIMARY KEY(`title`) in createAllTables,
                // unlike the id-keyed message table above.
                roomColumns.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
                roomColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                roomColumns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                roomColumns.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, 1));
                roomColumns.put("image_file_path", new TableInfo.Column("image_file_path", "TEXT", true, 0, null, 1));
                roomColumns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                TableInfo roomExpected = new TableInfo("notification_room_cache", roomColumns, new HashSet(0), new HashSet(0));
                TableInfo roomFound = TableInfo.read(db, "notification_room_cache");
                if (!roomExpected.equals(roomFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_room_cache(com.ixdedex.status.data.local.entities.NotificationRoomEntity).\n Expected:\n" + roomExpected + "\n Found:\n" + roomFound);
                }
                HashMap whatsAppColumns = new HashMap(3);
                whatsAppColumns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
                whatsAppColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                whatsAppColumns.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                TableInfo whatsAppExpected = new TableInfo("messages_recover_enable_whatsapp_cache", whatsAppColumns, new HashSet(0), new HashSet(0));
                TableInfo whatsAppFound = TableInfo.read(db, "messages_recover_enable_whatsapp_cache");
                if (!whatsAppExpected.equals(whatsAppFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_recover_enable_whatsapp_cache(com.ixdedex.status.data.local.entities.WhatsAppInfoEntity).\n Expected:\n" + whatsAppExpected + "\n Found:\n" + whatsAppFound);
                }
                // Reached only when all six tables match; a passing result carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ae3dd67b2e6fe9b7721837e2f3fc3afc", "360539bf7d67f9821e8cf757d8d42a50");
        // The builder carries the context, the database name and the RoomOpenHelper callback. A
        // null name from the configuration gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelperCallback);
        // The factory in the configuration decides which SupportSQLiteOpenHelper implementation is
        // built.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No Migration entries are supplied, and the map argument is not read.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * An empty set, consistent with getAutoMigrations supplying no migrations.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, so none needs a type converter registered with the
        // database.
        HashMap hashMap = new HashMap();
        hashMap.put(UserSettingDao.class, Collections.emptyList());
        hashMap.put(StatusInfoDao.class, Collections.emptyList());
        hashMap.put(TikTokDataRepository.class, Collections.emptyList());
        hashMap.put(NotificationMessageDao.class, Collections.emptyList());
        hashMap.put(NotificationDao.class, Collections.emptyList());
        hashMap.put(WhatsAppDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries,
        // because the deletes and VACUUM block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The six DELETE statements share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `user_settings`");
            db.execSQL("DELETE FROM `downloaded_status_infos`");
            db.execSQL("DELETE FROM `tik_tok_data_cache`");
            db.execSQL("DELETE FROM `notification_message_cache`");
            db.execSQL("DELETE FROM `notification_room_cache`");
            db.execSQL("DELETE FROM `messages_recover_enable_whatsapp_cache`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed DELETE. The FULL checkpoint then copies the write-ahead log
            // into the main file before any VACUUM.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // opened by a caller is still active.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WhatsAppDao getCategoryDao() {
        WhatsAppDao dao;
        // Once the field is set, this path returns without taking the lock. The second null check
        // inside the lock stops two threads that both saw null from each building a DAO.
        if (this.whatsAppInfoDao != null) {
            return this.whatsAppInfoDao;
        }
        synchronized (this) {
            if (this.whatsAppInfoDao == null) {
                this.whatsAppInfoDao = new WhatsAppDaoImpl(this);
            }
            // The field is copied to a local inside the lock, so the return uses the value this
            // thread saw while holding it.
            dao = this.whatsAppInfoDao;
        }
        return dao;
    }

    @Override
    public NotificationMessageDao getNotificationMessageDao() {
        NotificationMessageDao dao;
        // Same double-checked pattern, building one NotificationMessageDaoImpl bound to this
        // database.
        if (this.notificationMessageDao != null) {
            return this.notificationMessageDao;
        }
        synchronized (this) {
            if (this.notificationMessageDao == null) {
                this.notificationMessageDao = new NotificationMessageDaoImpl(this);
            }
            dao = this.notificationMessageDao;
        }
        return dao;
    }

    @Override
    public NotificationDao getNotificationRoomDao() {
        NotificationDao dao;
        // Same pattern; the field is declared as NotificationDao while the object built is a
        // NotificationRoomDao.
        if (this.notificationRoomDao != null) {
            return this.notificationRoomDao;
        }
        synchronized (this) {
            if (this.notificationRoomDao == null) {
                this.notificationRoomDao = new NotificationRoomDao(this);
            }
            dao = this.notificationRoomDao;
        }
        return dao;
    }

    @Override
    public StatusInfoDao getSettingsDao() {
        StatusInfoDao dao;
        if (this.downloadedStatusDao != null) {
            return this.downloadedStatusDao;
        }
        // Every getter locks on this same instance, so while one DAO is being built, the first
        // call to any other getter waits.
        synchronized (this) {
            if (this.downloadedStatusDao == null) {
                this.downloadedStatusDao = new StatusInfoDao2(this);
            }
            dao = this.downloadedStatusDao;
        }
        return dao;
    }

    @Override
    public TikTokDataRepository getFavoriteDao() {
        TikTokDataRepository dao;
        if (this.tikTokDataDao != null) {
            return this.tikTokDataDao;
        }
        synchronized (this) {
            if (this.tikTokDataDao == null) {
                this.tikTokDataDao = new TikTokDataRepositoryImpl(this);
            }
            dao = this.tikTokDataDao;
        }
        return dao;
    }

    @Override
    public UserSettingDao getHistoryDao() {
        UserSettingDao dao;
        // Same pattern; UserSettingDaoImpl is built once and reused for the life of this database
        // object.
        if (this.userSettingsDao != null) {
            return this.userSettingsDao;
        }
        synchronized (this) {
            if (this.userSettingsDao == null) {
                this.userSettingsDao = new UserSettingDaoImpl(this);
            }
            dao = this.userSettingsDao;
        }
        return dao;
    }
}
