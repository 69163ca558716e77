package app.chat.dao;

import app.data.db.ChatUserRef;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Matches on chatId and userId only. The flags on the passed object are not bound, so any
 * ChatUserRef with the same pair removes the row.
 */
public final class ChatUserDeleteAdapter extends g_2 {
    public ChatUserDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `chat_user` WHERE `chatId` = ? AND `userId` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object est) {
        ChatUserRef chatUserRef = (ChatUserRef) est;
        String string2 = chatUserRef.chatId;
        if (string2 == null) {
            statement.W(1);
        } else {
            statement.l(1, string2);
        }
        String string3 = chatUserRef.userId;
        if (string3 == null) {
            statement.W(2);
        } else {
            statement.l(2, string3);
        }
    }
}
