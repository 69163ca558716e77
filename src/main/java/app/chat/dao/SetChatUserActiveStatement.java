/*
 * Holds the SQL that sets isActive on the chat_user row matching chatId and userId. The flag is
 * placeholder 1 and the ids are 2 and 3.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class SetChatUserActiveStatement extends SharedSQLiteStatement {
    public SetChatUserActiveStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE chat_user SET isActive = ? WHERE chatId = ? AND userId = ?";
    }
}
