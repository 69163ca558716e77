/*
 * Room database for chat data: it creates, checks and opens a version-9 schema of seven tables
 * (`user`, `chat`, `message`, `chat_user`, `quiet_date`, `available_time`, `attachment`) and two
 * views. Room calls createOpenHelper when the database is built. On a new file the delegate runs
 * createAllTables and then onCreate, while onValidateSchema compares the file's real schema with
 * the one expected here. onOpen stores the connection and starts the invalidation tracker, which
 * createInvalidationTracker configures so observers hear about writes to any table or view.
 * clearAllTables wipes every row. The DAO accessors share the volatile fields below and lazily
 * create one instance each under the lock on this.
 */
package com.evrono.infoapps.database;

import android.content.Context;

import androidx.room.util.DBUtil;

import kotlin.jvm.internal.Intrinsics;

import app.chat.dao.AttachmentDao;
import app.chat.dao.AttachmentDaoImpl;
import app.chat.dao.AvailabilityDao;
import app.chat.dao.AvailableTimeDaoImpl;
import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoImpl;
import app.chat.dao.ChatUserDao;
import app.chat.dao.MessageAttachmentDao;
import app.chat.dao.MessageDaoImpl;
import app.chat.dao.ProfileCache;
import app.chat.dao.QuietDateDao;
import app.chat.dao.TransactionHelper;
import app.chat.dao.TransactionalDao;
import app.chat.dao.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Methods declared by AppDatabase are implemented here. Each DAO field starts null, is filled at
 * most once by its accessor, and is never reset.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the AttachmentDaoImpl that attachmentDao() returns. It is volatile so the unlocked
     * first read sees an instance that another thread has fully built.
     */
    public volatile AttachmentDaoImpl attachmentDao;
    /**
     * Holds the QuietDateDao that availableDateDao() returns, despite the field's name.
     */
    public volatile QuietDateDao availableTimeDao;
    /**
     * Holds the AvailableTimeDaoImpl that availableTimeDao() returns.
     */
    public volatile AvailableTimeDaoImpl quietDateDao;
    /**
     * Holds the ChatDaoImpl that availabilityDao() returns as an AvailabilityDao.
     */
    public volatile ChatDaoImpl chatDao;
    /**
     * Holds the ChatUserDao that messageAttachmentDao() returns as a MessageAttachmentDao.
     */
    public volatile ChatUserDao chatUserDao;
    /**
     * Holds the MessageDaoImpl that chatDao() returns as a ChatDao.
     */
    public volatile MessageDaoImpl messageDao;
    /**
     * Holds the UserDao that userDao() returns as a ProfileCache.
     */
    public volatile UserDao userDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table map, because the schema has no full-text-search tables whose writes
        // would need mapping to a content table.
        HashMap hashMap0 = new HashMap(0);
        // Maps each view, keyed in lower case, to the tables it reads. An observer of a view is
        // then notified when one of those tables changes. For example, an insert into quiet_date
        // invalidates queries on AvailableDateWithTimes.
        HashMap hashMap1 = new HashMap(2);
        HashSet hashSet0 = new HashSet(1);
        hashSet0.add("user");
        hashMap1.put("userwithavailabletime", hashSet0);
        HashSet hashSet1 = new HashSet(1);
        hashSet1.add("quiet_date");
        hashMap1.put("availabledatewithtimes", hashSet1);
        // Every table listed here is watched for changes. A table added to createAllTables but
        // left out of this list would never notify its observers.
        return new InvalidationTracker(this, hashMap0, hashMap1, new String[]{"user", "chat", "message", "chat_user", "quiet_date", "available_time", "attachment"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 9 passed to the delegate is the schema version. Room compares it with the file's
        // stored version to decide between onCreate, a migration, or nothing.
        RoomOpenHelper roomOpenHelper0 = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
                @Override  // m1.RoomOpenHelper.Delegate
                public final void createAllTables(SupportSQLiteDatabase dbConnection0) {
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `avatarColor` INTEGER, `isQuietTimeActive` INTEGER, `isBackendUser` INTEGER NOT NULL, `isGroupActive` INTEGER NOT NULL, `isIndividualActive` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`chatId` TEXT NOT NULL, `type` TEXT, `name` TEXT, `description` TEXT, `lastMessageId` TEXT, `unreadMessagesCount` INTEGER NOT NULL, `isMutedByParticipant` INTEGER, `lastReadTime` INTEGER, `avatar` TEXT, `avatarColor` INTEGER, `ownerId` TEXT, `isActive` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`chatId`))");
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `chatId` TEXT, `type` TEXT, `senderId` TEXT, `isRead` INTEGER, `isReadByParticipants` INTEGER, `senderName` TEXT, `sentAt` INTEGER, `text` TEXT, `isSent` INTEGER, `isDeleted` INTEGER NOT NULL, `participantId` TEXT, `isDelivered` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `chat_user` (`chatId` TEXT NOT NULL, `userId` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`chatId`, `userId`))");
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `quiet_date` (`participantId` TEXT NOT NULL, `id` TEXT NOT NULL, `isActive` INTEGER, PRIMARY KEY(`participantId`, `id`))");
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `available_time` (`participantId` TEXT NOT NULL, `dayId` TEXT NOT NULL, `id` TEXT NOT NULL, `isActive` INTEGER, `start` INTEGER, `end` INTEGER, PRIMARY KEY(`participantId`, `dayId`, `id`))");
                    // This is the only table with an integer autoincrement key, and its id carries
                    // no NOT NULL. That is why onValidateSchema expects the id column to be
                    // nullable even though it is the primary key.
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageId` TEXT, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `thumbnailUrl` TEXT, `mimetype` TEXT, `isLocalStorage` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `processed` INTEGER NOT NULL)");
                    // The view SQL must match the string in onValidateSchema character for
                    // character, because ViewInfo compares the stored CREATE VIEW text itself.
                    dbConnection0.execSQL("CREATE VIEW `UserWithAvailableTime` AS SELECT * FROM user");
                    dbConnection0.execSQL("CREATE VIEW `AvailableDateWithTimes` AS SELECT * FROM quiet_date");
                    // Room's bookkeeping table. The identity hash inserted next must equal the
                    // first hash passed to RoomOpenHelper below, or Room rejects the file on a
                    // later open.
                    dbConnection0.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    dbConnection0.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2e011168381816c005b1a4a946f403e')");
                }

                // Room calls this when it rebuilds the file instead of migrating it, for example
                // under a destructive fallback. Views are dropped along with tables so
                // createAllTables can recreate them without a "view already exists" failure.
                @Override  // m1.RoomOpenHelper.Delegate
                public final void dropAllTables(SupportSQLiteDatabase dbConnection0) {
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `user`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `chat`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `message`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `chat_user`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `quiet_date`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `available_time`");
                    dbConnection0.execSQL("DROP TABLE IF EXISTS `attachment`");
                    dbConnection0.execSQL("DROP VIEW IF EXISTS `UserWithAvailableTime`");
                    dbConnection0.execSQL("DROP VIEW IF EXISTS `AvailableDateWithTimes`");
                    AppDatabase_Impl appDatabase_Impl0 = AppDatabase_Impl.this;
                    List list0 = appDatabase_Impl0.mCallbacks;
                    if(list0 != null) {
                        int v = list0.size();
                        for(int v1 = 0; v1 < v; ++v1) {
                            appDatabase_Impl0.mCallbacks.get(v1).getClass();
                        }
                    }
                }

                // Runs once, right after createAllTables, on a freshly created file only.
                @Override  // m1.RoomOpenHelper.Delegate
                public final void onCreate(SupportSQLiteDatabase dbConnection0) {
                    AppDatabase_Impl appDatabase_Impl0 = AppDatabase_Impl.this;
                    List list0 = appDatabase_Impl0.mCallbacks;
                    if(list0 != null) {
                        int v = list0.size();
                        for(int v1 = 0; v1 < v; ++v1) {
                            appDatabase_Impl0.mCallbacks.get(v1).getClass();
                        }
                    }
                }

                @Override  // m1.RoomOpenHelper.Delegate
                public final void onOpen(SupportSQLiteDatabase dbConnection0) {
                    // The connection is stored before the tracker starts, since the tracker's
                    // setup and the open callbacks that follow both work through this connection.
                    AppDatabase_Impl.this.mDatabase = dbConnection0;
                    AppDatabase_Impl.this.internalInitInvalidationTracker(dbConnection0);
                    List list0 = AppDatabase_Impl.this.mCallbacks;
                    if(list0 != null) {
                        int v = list0.size();
                        for(int v1 = 0; v1 < v; ++v1) {
                            // Registered database callbacks hear about the open only after the
                            // invalidation tracker is ready.
                            AppDatabase_Impl.this.mCallbacks.get(v1).onOpen(dbConnection0);
                        }
                    }
                }

                @Override  // m1.RoomOpenHelper.Delegate
                public final void onPostMigrate(SupportSQLiteDatabase dbConnection0) {
                    // Room calls this after any migration. It removes full-text-search sync
                    // triggers that may remain in the file, even though this schema declares none.
                    DBUtil.dropFtsSyncTriggers(dbConnection0);
                }

                @Override  // m1.RoomOpenHelper.Delegate
                public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase dbConnection0) {
                    // The initial capacity of 8 equals the number of columns in `user`. Each later
                    // map is sized the same way: chat 14, message 14, chat_user 4, quiet_date 3,
                    // available_time 6, attachment 10.
                    HashMap hashMap0 = new HashMap(8);
                    // In these columns, the fourth argument is the column's position in the primary
                    // key, starting at 1, or 0 if it is not part of the key. The third argument
                    // mirrors NOT NULL in the CREATE TABLE text, so both must change together.
                    hashMap0.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                    hashMap0.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    hashMap0.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                    hashMap0.put("avatarColor", new TableInfo.Column("avatarColor", "INTEGER", false, 0, null, 1));
                    hashMap0.put("isQuietTimeActive", new TableInfo.Column("isQuietTimeActive", "INTEGER", false, 0, null, 1));
                    hashMap0.put("isBackendUser", new TableInfo.Column("isBackendUser", "INTEGER", true, 0, null, 1));
                    hashMap0.put("isGroupActive", new TableInfo.Column("isGroupActive", "INTEGER", true, 0, null, 1));
                    hashMap0.put("isIndividualActive", new TableInfo.Column("isIndividualActive", "INTEGER", true, 0, null, 1));
                    HashSet hashSet0 = new HashSet(0);
                    // The two empty sets mean no foreign keys and no indices are expected. Adding
                    // either to a table's CREATE statement without adding it here makes validation
                    // fail.
                    TableInfo tableSchema0 = new TableInfo("user", hashMap0, hashSet0, new HashSet(0));
                    // Reads the table's real columns, keys and indices from the open file, so that
                    // equals compares them with the expectation built just above.
                    TableInfo tableSchema1 = TableInfo.read(dbConnection0, "user");
                    if(!tableSchema0.equals(tableSchema1)) {
                        return new RoomOpenHelper.ValidationResult(false, "user(com.evrono.infoapps.database.tables.UserDb).\n Expected:\n" + tableSchema0 + "\n Found:\n" + tableSchema1);
                    }
                    HashMap hashMap1 = new HashMap(14);
                    hashMap1.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 1, null, 1));
                    hashMap1.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                    hashMap1.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    hashMap1.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                    hashMap1.put("lastMessageId", new TableInfo.Column("lastMessageId", "TEXT", false, 0, null, 1));
                    hashMap1.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", true, 0, null, 1));
                    hashMap1.put("isMutedByParticipant", new TableInfo.Column("isMutedByParticipant", "INTEGER", false, 0, null, 1));
                    hashMap1.put("lastReadTime", new TableInfo.Column("lastReadTime", "INTEGER", false, 0, null, 1));
                    hashMap1.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                    hashMap1.put("avatarColor", new TableInfo.Column("avatarColor", "INTEGER", false, 0, null, 1));
                    hashMap1.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, 1));
                    hashMap1.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                    hashMap1.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
                    hashMap1.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
                    HashSet hashSet1 = new HashSet(0);
                    TableInfo tableSchema2 = new TableInfo("chat", hashMap1, hashSet1, new HashSet(0));
                    TableInfo tableSchema3 = TableInfo.read(dbConnection0, "chat");
                    if(!tableSchema2.equals(tableSchema3)) {
                        return new RoomOpenHelper.ValidationResult(false, "chat(com.evrono.infoapps.database.tables.ChatDb).\n Expected:\n" + tableSchema2 + "\n Found:\n" + tableSchema3);
                    }
                    HashMap hashMap2 = new HashMap(14);
                    hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                    hashMap2.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, 1));
                    hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                    hashMap2.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0, null, 1));
                    hashMap2.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, 1));
                    hashMap2.put("isReadByParticipants", new TableInfo.Column("isReadByParticipants", "INTEGER", false, 0, null, 1));
                    hashMap2.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
                    hashMap2.put("sentAt", new TableInfo.Column("sentAt", "INTEGER", false, 0, null, 1));
                    hashMap2.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                    hashMap2.put("isSent", new TableInfo.Column("isSent", "INTEGER", false, 0, null, 1));
                    hashMap2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                    hashMap2.put("participantId", new TableInfo.Column("participantId", "TEXT", false, 0, null, 1));
                    hashMap2.put("isDelivered", new TableInfo.Column("isDelivered", "INTEGER", true, 0, null, 1));
                    hashMap2.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, 1));
                    HashSet hashSet2 = new HashSet(0);
                    TableInfo tableSchema4 = new TableInfo("message", hashMap2, hashSet2, new HashSet(0));
                    TableInfo tableSchema5 = TableInfo.read(dbConnection0, "message");
                    if(!tableSchema4.equals(tableSchema5)) {
                        return new RoomOpenHelper.ValidationResult(false, "message(com.evrono.infoapps.database.tables.MessageDb).\n Expected:\n" + tableSchema4 + "\n Found:\n" + tableSchema5);
                    }
                    HashMap hashMap3 = new HashMap(4);
                    hashMap3.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 1, null, 1));
                    // The composite key lists chatId first (position 1) and userId second
                    // (position 2), matching PRIMARY KEY(`chatId`, `userId`). Swapping the
                    // positions here or in the SQL breaks validation.
                    hashMap3.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                    hashMap3.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
                    hashMap3.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                    HashSet hashSet3 = new HashSet(0);
                    TableInfo tableSchema6 = new TableInfo("chat_user", hashMap3, hashSet3, new HashSet(0));
                    TableInfo tableSchema7 = TableInfo.read(dbConnection0, "chat_user");
                    if(!tableSchema6.equals(tableSchema7)) {
                        return new RoomOpenHelper.ValidationResult(false, "chat_user(com.evrono.infoapps.database.tables.ChatUserRef).\n Expected:\n" + tableSchema6 + "\n Found:\n" + tableSchema7);
                    }
                    HashMap hashMap4 = new HashMap(3);
                    hashMap4.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 1, null, 1));
                    hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
                    hashMap4.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                    HashSet hashSet4 = new HashSet(0);
                    TableInfo tableSchema8 = new TableInfo("quiet_date", hashMap4, hashSet4, new HashSet(0));
                    TableInfo tableSchema9 = TableInfo.read(dbConnection0, "quiet_date");
                    if(!tableSchema8.equals(tableSchema9)) {
                        return new RoomOpenHelper.ValidationResult(false, "quiet_date(com.evrono.infoapps.database.tables.AvailableDateDb).\n Expected:\n" + tableSchema8 + "\n Found:\n" + tableSchema9);
                    }
                    HashMap hashMap5 = new HashMap(6);
                    hashMap5.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 1, null, 1));
                    hashMap5.put("dayId", new TableInfo.Column("dayId", "TEXT", true, 2, null, 1));
                    // available_time has a three-part key, in the order participantId, dayId, id.
                    hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, 1));
                    hashMap5.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, 1));
                    hashMap5.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
                    hashMap5.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                    HashSet hashSet5 = new HashSet(0);
                    TableInfo tableSchema10 = new TableInfo("available_time", hashMap5, hashSet5, new HashSet(0));
                    TableInfo tableSchema11 = TableInfo.read(dbConnection0, "available_time");
                    if(!tableSchema10.equals(tableSchema11)) {
                        return new RoomOpenHelper.ValidationResult(false, "available_time(com.evrono.infoapps.database.tables.AvailableTimeDb).\n Expected:\n" + tableSchema10 + "\n Found:\n" + tableSchema11);
                    }
                    HashMap hashMap6 = new HashMap(10);
                    // The third argument is false to match the autoincrement id column, which is
                    // declared without NOT NULL. The primary key position is still 1.
                    hashMap6.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    hashMap6.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
                    hashMap6.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                    hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                    hashMap6.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                    hashMap6.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                    hashMap6.put("mimetype", new TableInfo.Column("mimetype", "TEXT", false, 0, null, 1));
                    hashMap6.put("isLocalStorage", new TableInfo.Column("isLocalStorage", "INTEGER", true, 0, null, 1));
                    hashMap6.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                    hashMap6.put("processed", new TableInfo.Column("processed", "INTEGER", true, 0, null, 1));
                    HashSet hashSet6 = new HashSet(0);
                    TableInfo tableSchema12 = new TableInfo("attachment", hashMap6, hashSet6, new HashSet(0));
                    TableInfo tableSchema13 = TableInfo.read(dbConnection0, "attachment");
                    if(!tableSchema12.equals(tableSchema13)) {
                        return new RoomOpenHelper.ValidationResult(false, "attachment(com.evrono.infoapps.database.tables.AttachmentDb).\n Expected:\n" + tableSchema12 + "\n Found:\n" + tableSchema13);
                    }
                    // If the view does not exist, ViewInfo.read yields a description that differs
                    // from this one, so a missing view also fails validation.
                    ViewInfo viewSchema0 = new ViewInfo("UserWithAvailableTime", "CREATE VIEW `UserWithAvailableTime` AS SELECT * FROM user");
                    ViewInfo viewSchema1 = ViewInfo.read(dbConnection0, "UserWithAvailableTime");
                    if(!viewSchema0.equals(viewSchema1)) {
                        return new RoomOpenHelper.ValidationResult(false, "UserWithAvailableTime(com.evrono.infoapps.database.tables.UserWithAvailableTime).\n Expected:\n" + viewSchema0 + "\n Found:\n" + viewSchema1);
                    }
                    ViewInfo viewSchema2 = new ViewInfo("AvailableDateWithTimes", "CREATE VIEW `AvailableDateWithTimes` AS SELECT * FROM quiet_date");
                    ViewInfo viewSchema3 = ViewInfo.read(dbConnection0, "AvailableDateWithTimes");
                    // Success is reported only when every table and both views matched; otherwise
                    // the result carries the AvailableDateWithTimes mismatch text.
                    return viewSchema2.equals(viewSchema3) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "AvailableDateWithTimes(com.evrono.infoapps.database.tables.AvailableDateWithTimes).\n Expected:\n" + viewSchema2 + "\n Found:\n" + viewSchema3);
                }

                // Nothing needs to run before migrations.
                @Override  // m1.RoomOpenHelper.Delegate
                public final void onPreMigrate(SupportSQLiteDatabase dbConnection0) {
                }
            }, "e2e011168381816c005b1a4a946f403e", "992e5868a5600a02372255b48e4b40b2");
        Context context0 = configuration.context;
        // Fails at once with a Kotlin null-check error if the configuration carries no context.
        Intrinsics.checkNotNullExpressionValue(context0, "context");
        String name0 = configuration.name;
        // A null name from the configuration gives an in-memory database. The two false flags keep
        // the file out of the no-backup directory and forbid deleting data to recover from a
        // failed open.
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new SupportSQLiteOpenHelper.Configuration(context0, name0, roomOpenHelper0, false, false);
        // The factory the app configured, by default the framework SQLite helper, builds the real
        // helper and wraps the RoomOpenHelper delegate above.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    /**
     * Empties every table in one transaction (DatabaseProvider.dropDatabase on logout).
     */
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because the deletes
        // and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the database rather than on db directly, so Room's
            // invalidation tracker syncs with it and notifies observers of the cleared tables once
            // the transaction ends.
            super.beginTransaction();
            // No foreign keys are declared, so these deletes may run in any order without
            // constraint failures.
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `chat`");
            db.execSQL("DELETE FROM `message`");
            db.execSQL("DELETE FROM `chat_user`");
            db.execSQL("DELETE FROM `quiet_date`");
            db.execSQL("DELETE FROM `available_time`");
            db.execSQL("DELETE FROM `attachment`");
            // Without this mark, endTransaction rolls back every delete and the tables keep their
            // rows.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even if a delete throws, so the connection is never left inside
            // an open transaction.
            super.endTransaction();
            // A full WAL checkpoint copies the write-ahead log back into the main file, so the
            // freed pages are visible to VACUUM. The cursor is closed at once because only the
            // side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If an outer caller still holds one, the
            // file is left uncompacted rather than failing.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map0) {
        // The schema defines no automatic migrations, so Room only has the migrations the app
        // supplies.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, consistent with the empty list above.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists each DAO type with an empty list, telling Room that none of them needs a type
        // converter supplied by the app.
        HashMap hashMap0 = new HashMap();
        hashMap0.put(ProfileCache.class, Collections.emptyList());
        hashMap0.put(AvailabilityDao.class, Collections.emptyList());
        hashMap0.put(ChatDao.class, Collections.emptyList());
        hashMap0.put(MessageAttachmentDao.class, Collections.emptyList());
        hashMap0.put(TransactionHelper.class, Collections.emptyList());
        hashMap0.put(TransactionalDao.class, Collections.emptyList());
        hashMap0.put(AttachmentDao.class, Collections.emptyList());
        return hashMap0;
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final AttachmentDao attachmentDao() {
        AttachmentDao attachmentDao0 = this.attachmentDao;
        if(attachmentDao0 != null) {
            return attachmentDao0;
        }
        synchronized(this) {
            if(this.attachmentDao == null) {
                this.attachmentDao = new AttachmentDaoImpl(this);
            }
            return this.attachmentDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final TransactionHelper availableDateDao() {
        TransactionHelper transactionHelper0 = this.availableTimeDao;
        if(transactionHelper0 != null) {
            return transactionHelper0;
        }
        synchronized(this) {
            if(this.availableTimeDao == null) {
                this.availableTimeDao = new QuietDateDao(this);
            }
            return this.availableTimeDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final TransactionalDao availableTimeDao() {
        TransactionalDao transactionalDao0 = this.quietDateDao;
        if(transactionalDao0 != null) {
            return transactionalDao0;
        }
        synchronized(this) {
            if(this.quietDateDao == null) {
                this.quietDateDao = new AvailableTimeDaoImpl(this);
            }
            return this.quietDateDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final AvailabilityDao availabilityDao() {
        AvailabilityDao availabilityDao0 = this.chatDao;
        if(availabilityDao0 != null) {
            return availabilityDao0;
        }
        synchronized(this) {
            if(this.chatDao == null) {
                this.chatDao = new ChatDaoImpl(this);
            }
            return this.chatDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final MessageAttachmentDao messageAttachmentDao() {
        MessageAttachmentDao messageAttachmentDao0 = this.chatUserDao;
        if(messageAttachmentDao0 != null) {
            return messageAttachmentDao0;
        }
        synchronized(this) {
            if(this.chatUserDao == null) {
                this.chatUserDao = new ChatUserDao(this);
            }
            return this.chatUserDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final ChatDao chatDao() {
        ChatDao chatDao0 = this.messageDao;
        if(chatDao0 != null) {
            return chatDao0;
        }
        synchronized(this) {
            if(this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            return this.messageDao;
        }
    }

    @Override  // com.evrono.infoapps.database.AppDatabase
    public final ProfileCache userDao() {
        ProfileCache userDao0 = this.userDao;
        if(userDao0 != null) {
            return userDao0;
        }
        synchronized(this) {
            if(this.userDao == null) {
                this.userDao = new UserDao(this);
            }
            return this.userDao;
        }
    }
}
