package app.chat.dao;

import app.data.db.ChatUserRef;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * On a uniqueness conflict, OR REPLACE removes the existing chat_user row and inserts this one, so
 * isAdmin and isActive take the new values.
 */
public final class ChatUserInsertOrReplaceAdapter extends g_2 {
    public ChatUserInsertOrReplaceAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `chat_user` (`chatId`,`userId`,`isAdmin`,`isActive`) VALUES (?,?,?,?)";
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
        statement.x(3, chatUserRef.isAdmin ? 1L : 0L);
        statement.x(4, chatUserRef.isActive ? 1L : 0L);
    }
}
