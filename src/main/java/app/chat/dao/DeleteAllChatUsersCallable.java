package app.chat.dao;

import java.util.concurrent.Callable;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;
import q1.SupportSQLiteStatement;
import app.ui.layout.Unit;

/**
 * Empties chat_user for every chat. The SQL has no placeholders, so the shared statement runs the
 * same way on every call.
 */
public final class DeleteAllChatUsersCallable implements Callable<Unit> {
    public final ChatUserDao dao;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteAllChatUsersStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        RoomDatabase roomDatabase = chatUserDao.database;
        roomDatabase.c();
        try {
            supportSQLiteStatement.o();
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            // Both calls run on success and on failure, while p() above is reached only if o()
            // completed.
            roomDatabase.k();
            sharedSQLiteStatement.d(supportSQLiteStatement);
        }
    }

    public DeleteAllChatUsersCallable(ChatUserDao chatUserDao) {
        this.dao = chatUserDao;
    }
}
