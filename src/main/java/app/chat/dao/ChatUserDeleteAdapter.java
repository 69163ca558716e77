/*
 * Binds a ChatUserRef into a DELETE that removes the chat_user row matching both its chatId and
 * userId.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatUserRef;

public final class ChatUserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatUserDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_user` WHERE `chatId` = ? AND `userId` = ?";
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
    }
}
