/*
 * Binds a ChatUserRef into UPDATE OR ABORT on chat_user. On a constraint violation this stops the
 * statement and undoes its own changes, while earlier statements of the same transaction stay in
 * place.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatUserRef;

public final class ChatUserUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatUserUpdateOrAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `chat_user` SET `chatId` = ?,`userId` = ?,`isAdmin` = ?,`isActive` = ? WHERE `chatId` = ? AND `userId` = ?";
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
        statement.bindLong(3, chatUserRef.isAdmin ? 1L : 0L);
        statement.bindLong(4, chatUserRef.isActive ? 1L : 0L);
        String string4 = chatUserRef.chatId;
        if (string4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, string4);
        }
        if (string3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, string3);
        }
    }
}
