/*
 * Holds the SQL that removes one chat_user row by chatId, then userId.
 * ChatUserDao.deleteParticipant binds them at positions 1 and 2.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteChatUserStatement extends SharedSQLiteStatement {
    public DeleteChatUserStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_user WHERE chatId = ? AND userId = ?";
    }
}
