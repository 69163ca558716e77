/*
 * Room data access for the user table and the availability data attached to users. The constructor
 * builds statement and adapter objects once for the given database, and each operation runs
 * through CoroutinesRoom, or through LiveData for observation. A user read is built in three
 * levels: the user row, then its AvailableDateWithTimes rows matched by participantId, then the
 * available_time rows of those dates matched by dayId. Each lower level is loaded by one batched
 * IN query that appends into lists held in an ArrayMap keyed by the parent id. Writes bind a
 * shared statement or adapter and run it inside a transaction.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;
import app.data.converter.TimeConverter;
import app.data.db.AvailableDateDb;
import app.data.db.AvailableDateWithTimes;
import app.data.db.AvailableTimeDb;
import app.data.db.UserDb;
import app.data.db.UserWithAvailableTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

public final class UserDao extends ProfileCache {
    public final TimeConverter timeConverter = new TimeConverter();
    /**
     * Every adapter and statement below is bound to this database, and all queries and
     * transactions here run against it.
     */
    public final RoomDatabase database;
    /**
     * INSERT OR REPLACE adapter for UserDb. UpsertUserCallable reads this field and the database
     * field directly.
     */
    public final UserInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final UserInsertOrIgnoreAdapter insertIgnoreAdapter;
    /**
     * Shared "DELETE FROM user" statement, created once per DAO.
     */
    public final UserDeleteAllQuery deleteAllQuery;
    /**
     * Used by updateGroupActive, which acquires and releases it on every call.
     */
    public final UpdateGroupActiveQuery updateGroupActiveQuery;
    public final UpdateQuietTimeQuery updateQuietTimeQuery;

    /**
     * Each SharedSQLiteStatement hands out a reusable compiled statement through acquire and
     * release pairs.
     */
    public UserDao(RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new UserInsertOrReplaceAdapter(database);
        this.insertIgnoreAdapter = new UserInsertOrIgnoreAdapter(database);
        new UserDeleteAdapter(database);
        new UserUpdateOrAbortAdapter(database);
        this.deleteAllQuery = new UserDeleteAllQuery(database);
        new UpdateAvatarQuery(database);
        this.updateGroupActiveQuery = new UpdateGroupActiveQuery(database);
        this.updateQuietTimeQuery = new UpdateQuietTimeQuery(database);
        new UserInsertAdapter(database);
        new UserUpdateAdapter(database);
    }

    @Override
    public final Object getUserWithRelations(String userId, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE userId = ?", 1);
        // A null userId binds SQL NULL, and userId = NULL matches no row, so the result is null.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        // The signal lets cancelling the coroutine cancel the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable<UserWithAvailableTime> callable = new Callable<UserWithAvailableTime>() {
            @Override
            public UserWithAvailableTime call() {
                Cursor cursor = DBUtil.query(database, query, true);
                try {
                    // Columns are found by name, and a missing column makes getColumnIndexOrThrow
                    // throw IllegalArgumentException.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int avatarColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                    int quietTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isQuietTimeActive");
                    int backendUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBackendUser");
                    int groupActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGroupActive");
                    int individualActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIndividualActive");
                    // The first pass puts one empty list per distinct userId in the result, as
                    // keys for the batched relation load.
                    ArrayMap<String, ArrayList<AvailableDateWithTimes>> datesByUser = new ArrayMap<>();
                    UserWithAvailableTime result = null;
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(userIdIndex);
                        if (datesByUser.getOrDefault(key, null) == null) {
                            datesByUser.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // attachAvailableDateWithTimes fills the lists already stored in datesByUser,
                    // so it must run before the row is turned into a result below.
                    attachAvailableDateWithTimes(datesByUser);
                    // Only the first row is read. With no rows, result stays null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                        Integer avatarColor = cursor.isNull(avatarColorIndex) ? null : Integer.valueOf(cursor.getInt(avatarColorIndex));
                        Integer quietTimeValue;
                        if (cursor.isNull(quietTimeIndex)) {
                            quietTimeValue = null;
                        } else {
                            quietTimeValue = cursor.getInt(quietTimeIndex);
                        }
                        // SQL NULL stays null, 0 becomes false and any other integer becomes true.
                        Boolean isQuietTimeActive = quietTimeValue == null ? null : Boolean.valueOf(quietTimeValue.intValue() != 0);
                        boolean isBackendUser = cursor.getInt(backendUserIndex) != 0;
                        boolean isGroupActive = cursor.getInt(groupActiveIndex) != 0;
                        boolean isIndividualActive = cursor.getInt(individualActiveIndex) != 0;
                        UserDb user = new UserDb(id, name, avatar, avatarColor, isQuietTimeActive, isBackendUser, isGroupActive, isIndividualActive);
                        // Gets the list filled for this userId. The empty-list fallback covers an
                        // id with no entry in the map.
                        ArrayList<AvailableDateWithTimes> dates = datesByUser.getOrDefault(cursor.getString(userIdIndex), null);
                        if (dates == null) {
                            dates = new ArrayList<>();
                        }
                        result = new UserWithAvailableTime(user, dates);
                    }
                    return result;
                } finally {
                    // The cursor close and query.release() run on every exit, including when reading
                    // throws.
                    cursor.close();
                    query.release();
                }
            }
        };
        // The false argument means Room does not wrap the callable in a transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final LiveData observeUser(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE userId = ?", 1);
        query.bindString(1, userId);
        return database.getInvalidationTracker().createLiveData(new String[]{"available_time", "AvailableDateWithTimes", "user"}, false, new UserWithChatsQueryCallable(this, query));
    }

    /**
     * Appends to each list in datesByUser that participant's AvailableDateWithTimes rows, each
     * with its own available_time rows, using one IN query per batch. Nothing is returned: results
     * reach the caller only through the list objects already in the map.
     */
    public final void attachAvailableDateWithTimes(ArrayMap<String, ArrayList<AvailableDateWithTimes>> datesByUser) {
        Set<String> keys = datesByUser.keySet();
        // With no keys, no query runs.
        if (keys.isEmpty()) {
            return;
        }
        // More than 999 keys are split into chunks, since 999 bound parameters is SQLite's
        // long-standing default limit. The chunks hold the same list objects as datesByUser, so
        // filling a chunk fills the caller's lists. For example, 2,500 keys give chunks of 999,
        // 999 and 502, and each is handled by the query branch of the recursive call.
        if (datesByUser.size() > 999) {
            // Process the keys in chunks of at most 999.
            ArrayMap<String, ArrayList<AvailableDateWithTimes>> chunk = new ArrayMap<>(999);
            int size = datesByUser.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                chunk.put(datesByUser.keyAt(index), datesByUser.valueAt(index));
                index++;
                count++;
                if (count == 999) {
                    attachAvailableDateWithTimes(chunk);
                    chunk = new ArrayMap<>(999);
                    count = 0;
                }
            }
            // Sends the last partial chunk. With 2,500 keys, count is 502 here.
            if (count > 0) {
                attachAvailableDateWithTimes(chunk);
            }
            return;
        }
        // The columns participantId, id and isActive are read below by the fixed positions 0, 1
        // and 2.
        StringBuilder builder = new StringBuilder("SELECT `participantId`,`id`,`isActive` FROM `AvailableDateWithTimes` WHERE `participantId` IN (");
        int keyCount = keys.size();
        // Appends keyCount comma-separated placeholders, so 3 keys give ?,?,?.
        StringUtil.appendPlaceholders(builder, keyCount);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
        int argIndex = 1;
        // Keys bind in keySet order. IN does not depend on order, so only the number of bindings
        // must match keyCount.
        for (String key : keys) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, true);
        try {
            int participantIdIndex = CursorUtil.getColumnIndex(cursor, "participantId");
            // Without a participantId column no row can be matched to a user, so the lists stay
            // empty.
            if (participantIdIndex == -1) {
                return;
            }
            ArrayMap<String, ArrayList<AvailableTimeDb>> timesByDate = new ArrayMap<>();
            // The first pass collects each distinct date id from column 1, so all their times load
            // in one batched call.
            while (cursor.moveToNext()) {
                String dateId = cursor.getString(1);
                if (timesByDate.getOrDefault(dateId, null) == null) {
                    timesByDate.put(dateId, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            attachAvailableTimes(timesByDate);
            // The second pass builds each date row and appends it to its participant's list. Rows
            // whose participantId is not a key are skipped.
            while (cursor.moveToNext()) {
                ArrayList<AvailableDateWithTimes> dates = datesByUser.getOrDefault(cursor.getString(participantIdIndex), null);
                if (dates != null) {
                    String participantId = cursor.isNull(0) ? null : cursor.getString(0);
                    String id = cursor.isNull(1) ? null : cursor.getString(1);
                    Integer activeValue;
                    if (cursor.isNull(2)) {
                        activeValue = null;
                    } else {
                        activeValue = cursor.getInt(2);
                    }
                    // NULL stays null, 0 becomes false and any other integer becomes true.
                    Boolean isActive = activeValue == null ? null : Boolean.valueOf(activeValue.intValue() != 0);
                    AvailableDateDb availableDateDb = new AvailableDateDb(participantId, id, isActive);
                    // A date with no available_time rows gets an empty list.
                    ArrayList<AvailableTimeDb> times = timesByDate.getOrDefault(cursor.getString(1), null);
                    if (times == null) {
                        times = new ArrayList<>();
                    }
                    dates.add(new AvailableDateWithTimes(availableDateDb, times));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Uses the same batching one level down: each available_time row is appended to the list keyed
     * by its dayId, with start and end read through TimeConverter.
     */
    public final void attachAvailableTimes(ArrayMap<String, ArrayList<AvailableTimeDb>> timesByDate) {
        Set<String> keys = timesByDate.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Splits into chunks of at most 999 keys, as for dates. The chunk lists are the caller's
        // own lists.
        if (timesByDate.size() > 999) {
            // Process the keys in chunks of at most 999.
            ArrayMap<String, ArrayList<AvailableTimeDb>> chunk = new ArrayMap<>(999);
            int size = timesByDate.size();
            int index = 0;
            int count = 0;
            while (index < size) {
                chunk.put(timesByDate.keyAt(index), timesByDate.valueAt(index));
                index++;
                count++;
                if (count == 999) {
                    attachAvailableTimes(chunk);
                    chunk = new ArrayMap<>(999);
                    count = 0;
                }
            }
            if (count > 0) {
                attachAvailableTimes(chunk);
            }
            return;
        }
        // The positions 0 to 5 read below follow this select list: participantId, dayId, id,
        // isActive, start, end.
        StringBuilder builder = new StringBuilder("SELECT `participantId`,`dayId`,`id`,`isActive`,`start`,`end` FROM `available_time` WHERE `dayId` IN (");
        int keyCount = keys.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int dayIdIndex = CursorUtil.getColumnIndex(cursor, "dayId");
            // Without a dayId column no row can be placed, so every list stays empty.
            if (dayIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose dayId is not a key are ignored.
                ArrayList<AvailableTimeDb> times = timesByDate.getOrDefault(cursor.getString(dayIdIndex), null);
                if (times != null) {
                    String participantId = cursor.isNull(0) ? null : cursor.getString(0);
                    String dayId = cursor.isNull(1) ? null : cursor.getString(1);
                    String id = cursor.isNull(2) ? null : cursor.getString(2);
                    Integer activeValue;
                    if (cursor.isNull(3)) {
                        activeValue = null;
                    } else {
                        activeValue = cursor.getInt(3);
                    }
                    Boolean isActive = activeValue == null ? null : Boolean.valueOf(activeValue.intValue() != 0);
                    // start and end are stored as nullable integers and converted to LocalTime. A
                    // NULL column passes null to the converter.
                    Long startValue = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                    LocalTime start = TimeConverter.toLocalTime(startValue);
                    Long endValue = cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5));
                    LocalTime end = TimeConverter.toLocalTime(endValue);
                    times.add(new AvailableTimeDb(participantId, dayId, id, isActive, start, end));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object deleteAllUsers(Continuation continuation) {
        DeleteAllUsersCallable callable = new DeleteAllUsersCallable(this);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public final Object updateQuietTime(String userId, boolean isQuietTimeActive, Continuation continuation) {
        // The UpdateUserFlagCallable constructor takes the flag before the userId.
        UpdateUserFlagCallable callable = new UpdateUserFlagCallable(this, isQuietTimeActive, userId);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public final Object updateGroupActive(String chatId, boolean isGroupActive, boolean isIndividualActive, Continuation continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() {
                SharedSQLiteStatement sharedStatement = updateGroupActiveQuery;
                // The statement is acquired on each call and released in finally after the
                // transaction ends, whether the update succeeds or throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, isGroupActive ? 1L : 0L);
                statement.bindLong(2, isIndividualActive ? 1L : 0L);
                // A null chatId binds NULL, which matches no row, so nothing is updated.
                if (chatId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, chatId);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    sharedStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }
}
