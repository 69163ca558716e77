/*
 * Shared SQLite UPDATE that sets one user row's isQuietTimeActive flag: parameter 1 is the flag
 * value and parameter 2 is the userId.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateQuietTimeQuery extends SharedSQLiteStatement {
    public UpdateQuietTimeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE user SET isQuietTimeActive = ? WHERE userId = ?";
    }
}
