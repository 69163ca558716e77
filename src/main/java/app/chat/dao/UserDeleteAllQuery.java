/*
 * Shared SQLite statement that deletes every row of the user table. It takes no parameters.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteAllQuery extends SharedSQLiteStatement {
    public UserDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user";
    }
}
