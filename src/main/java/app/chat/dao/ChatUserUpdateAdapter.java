/*
 * Binds a ChatUserRef into an UPDATE that rewrites all four chat_user columns of the row located
 * by the same ref's chatId and userId.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatUserRef;

public final class ChatUserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatUserUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `chat_user` SET `chatId` = ?,`userId` = ?,`isAdmin` = ?,`isActive` = ? WHERE `chatId` = ? AND `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object chatUserRef) {
        ChatUserRef chatUserRef2 = (ChatUserRef) chatUserRef;
        String string2 = chatUserRef2.chatId;
        if (string2 == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, string2);
        }
        String string3 = chatUserRef2.userId;
        if (string3 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, string3);
        }
        supportSQLiteStatement.bindLong(3, chatUserRef2.isAdmin ? 1L : 0L);
        supportSQLiteStatement.bindLong(4, chatUserRef2.isActive ? 1L : 0L);
        String string4 = chatUserRef2.chatId;
        if (string4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, string4);
        }
        // Reuses the userId read for position 2. A null userId binds NULL here, so the WHERE
        // matches no row.
        if (string3 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, string3);
        }
    }
}
