package app.chat.dao;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

/**
 * There is no WHERE clause, so this removes every chat_user row for all chats.
 */
public final class DeleteAllChatUsersStatement extends SharedSQLiteStatement {
    public DeleteAllChatUsersStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM chat_user";
    }
}
