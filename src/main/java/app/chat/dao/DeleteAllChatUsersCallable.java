/*
 * Empties the chat_user table inside one transaction and returns Unit. ChatUserDao.deleteAll runs
 * it through CoroutinesRoom.execute.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllChatUsersCallable implements Callable<Unit> {
    public final ChatUserDao dao;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteAllChatUsersStatement;
        // The shared statement has no placeholders, so nothing is bound. The finally block
        // releases it even when the delete throws, so later acquires can reuse it.
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        RoomDatabase roomDatabase = chatUserDao.database;
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }

    public DeleteAllChatUsersCallable(ChatUserDao chatUserDao) {
        this.dao = chatUserDao;
    }
}
