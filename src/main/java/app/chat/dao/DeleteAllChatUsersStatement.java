/*
 * Holds the SQL that removes every chat_user row. ChatUserDao keeps one instance for
 * DeleteAllChatUsersCallable to acquire and release.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteAllChatUsersStatement extends SharedSQLiteStatement {
    public DeleteAllChatUsersStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chat_user";
    }
}
