/*
 * Binds a ChatUserRef into INSERT OR REPLACE on chat_user. A row that collides with an existing
 * one on a uniqueness constraint deletes that row and writes the new values. ChatUserDao uses this
 * adapter for insertEntries.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatUserRef;

public final class ChatUserInsertOrReplaceAdapter extends EntityInsertionAdapter {
    public ChatUserInsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `chat_user` (`chatId`,`userId`,`isAdmin`,`isActive`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object est) {
        ChatUserRef chatUserRef = (ChatUserRef) est;
        String string2 = chatUserRef.chatId;
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string2);
        }
        String string3 = chatUserRef.userId;
        if (string3 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string3);
        }
        // Example: a ref with isAdmin false and isActive true binds 0 at position 3 and 1 at
        // position 4.
        statement.bindLong(3, chatUserRef.isAdmin ? 1L : 0L);
        statement.bindLong(4, chatUserRef.isActive ? 1L : 0L);
    }
}
