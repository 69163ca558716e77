/*
 * Shared SQLite UPDATE that sets one user row's avatar: the avatar goes in parameter 1 and the
 * userId in parameter 2.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateAvatarQuery extends SharedSQLiteStatement {
    public UpdateAvatarQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE user SET avatar = ? WHERE userId = ?";
    }
}
