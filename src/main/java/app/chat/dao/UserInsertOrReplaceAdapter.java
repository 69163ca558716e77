/*
 * Room insertion adapter for UserDb rows using INSERT OR REPLACE. A row that conflicts on a
 * uniqueness constraint is deleted before the new one is inserted, so writing an existing user
 * overwrites it. UserDao keeps this adapter as insertOrReplaceAdapter, which UpsertUserCallable
 * uses. bind fills parameters 1 to 8 in column order.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.UserDb;

public final class UserInsertOrReplaceAdapter extends EntityInsertionAdapter {
    public UserInsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`userId`,`name`,`avatar`,`avatarColor`,`isQuietTimeActive`,`isBackendUser`,`isGroupActive`,`isIndividualActive`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any entity that is not a UserDb.
        UserDb userDb = (UserDb) entity;
        if (userDb.userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userDb.userId);
        }
        if (userDb.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userDb.name);
        }
        if (userDb.avatar == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, userDb.avatar);
        }
        if (userDb.avatarColor == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, userDb.avatarColor.intValue());
        }
        Boolean isQuietTimeActive = userDb.isQuietTimeActive;
        // The nullable Boolean maps to 1 for true, 0 for false and NULL for null.
        Integer quietTimeValue = isQuietTimeActive == null ? null : Integer.valueOf(isQuietTimeActive.booleanValue() ? 1 : 0);
        if (quietTimeValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, quietTimeValue.intValue());
        }
        // The primitive boolean fields always bind 1 or 0.
        statement.bindLong(6, userDb.isBackendUser ? 1L : 0L);
        statement.bindLong(7, userDb.isGroupActive ? 1L : 0L);
        statement.bindLong(8, userDb.isIndividualActive ? 1L : 0L);
    }
}
