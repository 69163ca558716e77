/*
 * Holds the SQL that sets isAdmin on one chat_user row. Placeholder 1 is the flag, 2 is chatId and
 * 3 is userId.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SetChatUserAdminStatement extends SharedSQLiteStatement {
    public SetChatUserAdminStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE chat_user SET isAdmin = ? WHERE chatId = ? AND userId = ?";
    }
}
