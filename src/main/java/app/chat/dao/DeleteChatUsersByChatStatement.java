package app.chat.dao;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

/**
 * Removes every chat_user row for one chatId, which is bound at index 1.
 */
public final class DeleteChatUsersByChatStatement extends SharedSQLiteStatement {
    public DeleteChatUsersByChatStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM chat_user WHERE chatId = ?";
    }
}
