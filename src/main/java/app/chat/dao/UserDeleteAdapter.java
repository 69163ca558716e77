/*
 * Room deletion adapter that removes the user row whose userId equals the given UserDb's userId.
 * bind fills the single parameter from the entity. A null userId binds NULL, which matches no row.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.UserDb;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        String userId = ((UserDb) entity).userId;
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
    }
}
