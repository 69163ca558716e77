/*
 * Runs the chat DAO's shared deleteChatsByTypeStatement once inside a Room transaction, with the
 * type string "individual" bound to its first parameter, and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetIndividualActiveCallable implements Callable<Unit> {
    public final ChatDaoImpl chatDao;
    public final String type = "individual";

    public SetIndividualActiveCallable(ChatDaoImpl chatDao) {
        this.chatDao = chatDao;
    }

    @Override
    public Unit call() {
        SharedSQLiteStatement sharedStatement = this.chatDao.deleteChatsByTypeStatement;
        // acquire hands out the shared compiled statement, and it must go back through release.
        // The finally block does that after the transaction ends, even when the statement throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String str = this.type;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        RoomDatabase database = this.chatDao.database;
        database.beginTransaction();
        try {
            // The count of affected rows that executeUpdateDelete returns is dropped.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }
}
