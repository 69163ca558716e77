package app.chat.dao;

import app.data.db.ChatUserRef;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Rewrites all four columns of the row matched by the object's own chatId and userId.
 */
public final class ChatUserUpdateAdapter extends g_2 {
    public ChatUserUpdateAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "UPDATE `chat_user` SET `chatId` = ?,`userId` = ?,`isAdmin` = ?,`isActive` = ? WHERE `chatId` = ? AND `userId` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement supportSQLiteStatement, Object chatUserRef) {
        ChatUserRef chatUserRef2 = (ChatUserRef) chatUserRef;
        String string2 = chatUserRef2.chatId;
        if (string2 == null) {
            supportSQLiteStatement.W(1);
        } else {
            supportSQLiteStatement.l(1, string2);
        }
        String string3 = chatUserRef2.userId;
        if (string3 == null) {
            supportSQLiteStatement.W(2);
        } else {
            supportSQLiteStatement.l(2, string3);
        }
        supportSQLiteStatement.x(3, chatUserRef2.isAdmin ? 1L : 0L);
        supportSQLiteStatement.x(4, chatUserRef2.isActive ? 1L : 0L);
        // Indexes 5 and 6 fill the WHERE clause from the same object as indexes 1 and 2, so a
        // row's key cannot be changed through this adapter. Index 6 reuses string3.
        String string4 = chatUserRef2.chatId;
        if (string4 == null) {
            supportSQLiteStatement.W(5);
        } else {
            supportSQLiteStatement.l(5, string4);
        }
        if (string3 == null) {
            supportSQLiteStatement.W(6);
        } else {
            supportSQLiteStatement.l(6, string3);
        }
    }
}
