/*
 * Holds the SQL that removes every chat_user row for one chatId. ChatUserDao.deleteByMessageId
 * binds that id at position 1.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteChatUsersByChatStatement extends SharedSQLiteStatement {
    public DeleteChatUsersByChatStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_user WHERE chatId = ?";
    }
}
