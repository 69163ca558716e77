package app.chat.dao;

import java.util.concurrent.Callable;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;
import q1.SupportSQLiteStatement;
import app.ui.layout.Unit;

/**
 * Sets isAdmin for the chat_user rows matching both chatId and userId. No matching row is not an
 * error, and Unit.INSTANCE is returned.
 */
public final class SetChatUserAdminCallable implements Callable<Unit> {
    public final String userId;

    public final String chatId;

    public final ChatUserDao dao;

    public final boolean isAdmin;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.setChatUserAdminStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        // Index 1 is the flag, matching "SET isAdmin = ?" ahead of the WHERE placeholders. True
        // becomes 1 and false becomes 0.
        supportSQLiteStatement.x(1, this.isAdmin ? 1L : 0L);
        String string2 = this.chatId;
        if (string2 == null) {
            supportSQLiteStatement.W(2);
        } else {
            supportSQLiteStatement.l(2, string2);
        }
        String string3 = this.userId;
        if (string3 == null) {
            supportSQLiteStatement.W(3);
        } else {
            supportSQLiteStatement.l(3, string3);
        }
        RoomDatabase roomDatabase = chatUserDao.database;
        // Binding happens before c(). p() is skipped if o() throws, and both k() and d() run in
        // finally.
        roomDatabase.c();
        try {
            supportSQLiteStatement.o();
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.d(supportSQLiteStatement);
        }
    }

    /**
     * The arguments are dao, flag, chatId, userId. Swapping the two strings compiles but targets a
     * different pair.
     */
    public SetChatUserAdminCallable(ChatUserDao chatUserDao, boolean bl, String string2, String string3) {
        this.dao = chatUserDao;
        this.isAdmin = bl;
        this.chatId = string2;
        this.userId = string3;
    }
}
