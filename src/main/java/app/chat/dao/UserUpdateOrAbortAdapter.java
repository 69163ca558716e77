/*
 * Room update adapter using UPDATE OR ABORT to overwrite every column of the user row matched by
 * userId. A constraint violation aborts this statement and undoes its changes, overriding any
 * other conflict clause declared on the table. Parameters 1 to 8 are the new values in SQL column
 * order, and parameter 9 is the WHERE key. Both the first and the ninth bind the same userId.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.UserDb;

public final class UserUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public UserUpdateOrAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user` SET `userId` = ?,`name` = ?,`avatar` = ?,`avatarColor` = ?,`isQuietTimeActive` = ?,`isBackendUser` = ?,`isGroupActive` = ?,`isIndividualActive` = ? WHERE `userId` = ?";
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
        // This is the WHERE key. A null userId binds NULL, which matches no row, so the update
        // changes nothing.
        if (userDb.userId == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, userDb.userId);
        }
    }
}
