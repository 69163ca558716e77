/*
 * Shared SQLite UPDATE of one user row's two activity flags: parameters 1 and 2 take the flags as
 * 1 or 0, and parameter 3 takes the userId.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateGroupActiveQuery extends SharedSQLiteStatement {
    public UpdateGroupActiveQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE user SET isGroupActive = ?, isIndividualActive = ? WHERE userId = ?";
    }
}
