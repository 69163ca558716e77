/*
 * Binds a ChatUserRef into a plain INSERT on chat_user. With no conflict clause, a row that breaks
 * a constraint makes the insert fail under SQLite's default ABORT behavior.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatUserRef;

public final class ChatUserInsertAdapter extends EntityInsertionAdapter {
    public ChatUserInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `chat_user` (`chatId`,`userId`,`isAdmin`,`isActive`) VALUES (?,?,?,?)";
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
        // SQLite has no boolean type, so isAdmin and isActive are stored as integers: true binds
        // 1, false binds 0.
        statement.bindLong(3, chatUserRef.isAdmin ? 1L : 0L);
        statement.bindLong(4, chatUserRef.isActive ? 1L : 0L);
    }
}
