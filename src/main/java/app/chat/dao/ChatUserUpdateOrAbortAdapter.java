package app.chat.dao;

import app.data.db.ChatUserRef;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Binds the same values as ChatUserUpdateAdapter. OR ABORT makes a constraint violation fail this
 * statement and undo its changes.
 */
public final class ChatUserUpdateOrAbortAdapter extends g_2 {
    public ChatUserUpdateOrAbortAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `chat_user` SET `chatId` = ?,`userId` = ?,`isAdmin` = ?,`isActive` = ? WHERE `chatId` = ? AND `userId` = ?";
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
        // The WHERE values at 5 and 6 come from the same object as 1 and 2, so the key columns are
        // set to their current values.
        String string4 = chatUserRef.chatId;
        if (string4 == null) {
            statement.W(5);
        } else {
            statement.l(5, string4);
        }
        if (string3 == null) {
            statement.W(6);
        } else {
            statement.l(6, string3);
        }
    }
}
