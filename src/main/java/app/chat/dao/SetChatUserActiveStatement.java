package app.chat.dao;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

/**
 * isActive binds at index 1, then chatId at 2 and userId at 3.
 */
public final class SetChatUserActiveStatement extends SharedSQLiteStatement {
    public SetChatUserActiveStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE chat_user SET isActive = ? WHERE chatId = ? AND userId = ?";
    }
}
