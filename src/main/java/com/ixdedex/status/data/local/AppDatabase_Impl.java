package com.ixdedex.status.data.local;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
import unnamed.dh3;
import unnamed.eh3;
import unnamed.fi3;
import unnamed.k81;
import unnamed.n30;
import unnamed.nz1;
import unnamed.rs2;
import unnamed.z64;

/**
 * Database over six tables. Table creation, layout checks and lazily built DAOs are all set up
 * here.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in each getter sees a fully built DAO once another
     * thread has stored it.
     */
    public volatile WhatsAppDao whatsAppInfoDao;
    public volatile NotificationMessageDao notificationMessageDao;
    public volatile NotificationDao notificationRoomDao;
    public volatile StatusInfoDao downloadedStatusDao;
    public volatile TikTokDataRepository tikTokDataDao;
    public volatile UserSettingDao userSettingsDao;

    @Override
    public k81 d() {
        HashMap tableNames = new HashMap(0);
        HashMap tableSets = new HashMap(0);
        // These six names must match the tables created in a() below.
        return new k81(this, tableNames, tableSets, "user_settings", "downloaded_status_infos", "tik_tok_data_cache", "notification_message_cache", "notification_room_cache", "messages_recover_enable_whatsapp_cache");
    }

    @Override
    public eh3 e(n30 databaseConfiguration) {
        // The first hash passed at the end of this call is the same string a() writes into
        // room_master_table; keep the two copies identical.
        rs2 openHelperCallback = new rs2(databaseConfiguration, new rs2.a(4) {

            // Creates every table of the schema and records the identity hash.
            @Override
            public void a(dh3 db) {
                // IF NOT EXISTS lets these statements run against a file that already has some of
                // the tables.
                db.w("CREATE TABLE IF NOT EXISTS `user_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.w("CREATE TABLE IF NOT EXISTS `downloaded_status_infos` (`id` TEXT NOT NULL, `content_string` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.w("CREATE TABLE IF NOT EXISTS `tik_tok_data_cache` (`url` TEXT NOT NULL, `time_millis` INTEGER NOT NULL, `content_string` TEXT NOT NULL, PRIMARY KEY(`url`))");
                db.w("CREATE TABLE IF NOT EXISTS `notification_message_cache` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `image_file_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.w("CREATE TABLE IF NOT EXISTS `notification_room_cache` (`title` TEXT NOT NULL, `package_name` TEXT NOT NULL, `text` TEXT NOT NULL, `post_time` INTEGER NOT NULL, `image_file_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`title`))");
                db.w("CREATE TABLE IF NOT EXISTS `messages_recover_enable_whatsapp_cache` (`package_name` TEXT NOT NULL, `name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
                db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier hash.
                db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3dd67b2e6fe9b7721837e2f3fc3afc')");
            }

            @Override
            public void b(dh3 db) {
                // Drops exactly the six tables from a(); room_master_table is kept.
                db.w("DROP TABLE IF EXISTS `user_settings`");
                db.w("DROP TABLE IF EXISTS `downloaded_status_infos`");
                db.w("DROP TABLE IF EXISTS `tik_tok_data_cache`");
                db.w("DROP TABLE IF EXISTS `notification_message_cache`");
                db.w("DROP TABLE IF EXISTS `notification_room_cache`");
                db.w("DROP TABLE IF EXISTS `messages_recover_enable_whatsapp_cache`");
                // Entries of g are only null-checked here; none of their methods is called.
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c(dh3 db) {
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(dh3 db) {
                // a is assigned before n(db) and before each entry of g gets a(db), so all of
                // those run with it already set.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.n(db);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void e(dh3 db) {
            }

            @Override
            public void f(dh3 db) {
                z64.g(db);
            }

            // Compares each expected table layout with the one found in the database.
            @Override
            public rs2.b g(dh3 db) {
                // Each expected layout mirrors a CREATE statement in a(). The fourth fi3.a
                // argument is 1 only for the PRIMARY KEY column and 0 elsewhere; change both
                // places together.
                HashMap settingsColumns = new HashMap(2);
                settingsColumns.put("key", new fi3.a("key", "TEXT", true, 1, null, 1));
                settingsColumns.put("value", new fi3.a("value", "TEXT", true, 0, null, 1));
                fi3 settingsExpected = new fi3("user_settings", settingsColumns, new HashSet(0), new HashSet(0));
                fi3 settingsFound = fi3.a(db, "user_settings");
                // The first mismatch returns false with both layouts in the message, and later
                // tables are not checked.
                if (!settingsExpected.equals(settingsFound)) {
                    return new rs2.b(false, "user_settings(com.ixdedex.status.data.local.entities.UserSetting).\n Expected:\n" + settingsExpected + "\n Found:\n" + settingsFound);
                }
                HashMap statusColumns = new HashMap(2);
                statusColumns.put("id", new fi3.a("id", "TEXT", true, 1, null, 1));
                statusColumns.put("content_string", new fi3.a("content_string", "TEXT", true, 0, null, 1));
                fi3 statusExpected = new fi3("downloaded_status_infos", statusColumns, new HashSet(0), new HashSet(0));
                fi3 statusFound = fi3.a(db, "downloaded_status_infos");
                if (!statusExpected.equals(statusFound)) {
                    return new rs2.b(false, "downloaded_status_infos(com.ixdedex.status.data.local.entities.StatusInfoEntity).\n Expected:\n" + statusExpected + "\n Found:\n" + statusFound);
                }
                HashMap tikTokColumns = new HashMap(3);
                tikTokColumns.put("url", new fi3.a("url", "TEXT", true, 1, null, 1));
                tikTokColumns.put("time_millis", new fi3.a("time_millis", "INTEGER", true, 0, null, 1));
                tikTokColumns.put("content_string", new fi3.a("content_string", "TEXT", true, 0, null, 1));
                fi3 tikTokExpected = new fi3("tik_tok_data_cache", tikTokColumns, new HashSet(0), new HashSet(0));
                fi3 tikTokFound = fi3.a(db, "tik_tok_data_cache");
                if (!tikTokExpected.equals(tikTokFound)) {
                    return new rs2.b(false, "tik_tok_data_cache(com.ixdedex.status.data.local.entities.TikTokDataEntity).\n Expected:\n" + tikTokExpected + "\n Found:\n" + tikTokFound);
                }
                HashMap messageColumns = new HashMap(7);
                messageColumns.put("id", new fi3.a("id", "TEXT", true, 1, null, 1));
                messageColumns.put("package_name", new fi3.a("package_name", "TEXT", true, 0, null, 1));
                messageColumns.put("title", new fi3.a("title", "TEXT", true, 0, null, 1));
                messageColumns.put("text", new fi3.a("text", "TEXT", true, 0, null, 1));
                messageColumns.put("post_time", new fi3.a("post_time", "INTEGER", true, 0, null, 1));
                messageColumns.put("image_file_path", new fi3.a("image_file_path", "TEXT", true, 0, null, 1));
                messageColumns.put("create_time", new fi3.a("create_time", "INTEGER", true, 0, null, 1));
                fi3 messageExpected = new fi3("notification_message_cache", messageColumns, new HashSet(0), new HashSet(0));
                fi3 messageFound = fi3.a(db, "notification_message_cache");
                if (!messageExpected.equals(messageFound)) {
                    return new rs2.b(false, "notification_message_cache(com.ixdedex.status.data.local.entities.NotificationMessageEntity).\n Expected:\n" + messageExpected + "\n Found:\n" + messageFound);
                }
                HashMap roomColumns = new HashMap(6);
                roomColumns.put("title", new fi3.a("title", "TEXT", true, 1, null, 1));
                roomColumns.put("package_name", new fi3.a("package_name", "TEXT", true, 0, null, 1));
                roomColumns.put("text", new fi3.a("text", "TEXT", true, 0, null, 1));
                roomColumns.put("post_time", new fi3.a("post_time", "INTEGER", true, 0, null, 1));
                roomColumns.put("image_file_path", new fi3.a("image_file_path", "TEXT", true, 0, null, 1));
                roomColumns.put("create_time", new fi3.a("create_time", "INTEGER", true, 0, null, 1));
                fi3 roomExpected = new fi3("notification_room_cache", roomColumns, new HashSet(0), new HashSet(0));
                fi3 roomFound = fi3.a(db, "notification_room_cache");
                if (!roomExpected.equals(roomFound)) {
                    return new rs2.b(false, "notification_room_cache(com.ixdedex.status.data.local.entities.NotificationRoomEntity).\n Expected:\n" + roomExpected + "\n Found:\n" + roomFound);
                }
                HashMap whatsAppColumns = new HashMap(3);
                whatsAppColumns.put("package_name", new fi3.a("package_name", "TEXT", true, 1, null, 1));
                whatsAppColumns.put("name", new fi3.a("name", "TEXT", true, 0, null, 1));
                whatsAppColumns.put("is_selected", new fi3.a("is_selected", "INTEGER", true, 0, null, 1));
                fi3 whatsAppExpected = new fi3("messages_recover_enable_whatsapp_cache", whatsAppColumns, new HashSet(0), new HashSet(0));
                fi3 whatsAppFound = fi3.a(db, "messages_recover_enable_whatsapp_cache");
                if (!whatsAppExpected.equals(whatsAppFound)) {
                    return new rs2.b(false, "messages_recover_enable_whatsapp_cache(com.ixdedex.status.data.local.entities.WhatsAppInfoEntity).\n Expected:\n" + whatsAppExpected + "\n Found:\n" + whatsAppFound);
                }
                // Reached only when all six tables match.
                return new rs2.b(true, null);
            }
        }, "ae3dd67b2e6fe9b7721837e2f3fc3afc", "360539bf7d67f9821e8cf757d8d42a50");
        eh3.b.a builder = eh3.b.a(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        builder.b(openHelperCallback);
        return databaseConfiguration.c.a(builder.a());
    }

    @Override
    public List<nz1> f(Map<Class<Object>, Object> map) {
        // No nz1 entries are supplied, and the map argument is not read.
        return Arrays.asList(new nz1[0]);
    }

    @Override
    public Set<Class<Object>> i() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> j() {
        // Each DAO type is listed with an empty list.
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
    public WhatsAppDao getCategoryDao() {
        // One shared instance per database: checked once without the lock, then again under it, so
        // two threads never both construct it.
        WhatsAppDao dao;
        if (this.whatsAppInfoDao != null) {
            return this.whatsAppInfoDao;
        }
        synchronized (this) {
            if (this.whatsAppInfoDao == null) {
                this.whatsAppInfoDao = new WhatsAppDaoImpl(this);
            }
            dao = this.whatsAppInfoDao;
        }
        return dao;
    }

    @Override
    public NotificationMessageDao getNotificationMessageDao() {
        NotificationMessageDao dao;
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
        // Same double-checked pattern as getCategoryDao.
        NotificationDao dao;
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
