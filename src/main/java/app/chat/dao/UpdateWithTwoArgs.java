/*
 * Runs ChatDaoImpl's shared updateChatIdStatement once with two string arguments inside a
 * transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;




import java.util.concurrent.Callable;

public final class UpdateWithTwoArgs implements Callable {

    public final ChatDaoImpl dao;
    public final String firstValue;
    public final String secondValue;

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        SharedSQLiteStatement statement = chatDaoImpl.updateChatIdStatement;
        // acquire gives the shared compiled statement, which must be handed back with release in
        // the finally block after use.
        SupportSQLiteStatement boundStatement = statement.acquire();

        // Each argument is bound by position, 1 for firstValue and 2 for secondValue, with
        // bindNull when it is null.
        String chatId = this.firstValue;
        if (chatId == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, chatId);
        }
        String userId = this.secondValue;
        if (userId == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, userId);
        }

        RoomDatabase roomDatabase = chatDaoImpl.database;
        roomDatabase.beginTransaction();

        try {
            boundStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;

            return unit;
        } finally {
            // The transaction is ended before the statement is released; if executeUpdateDelete
            // throws, the transaction ends unmarked and the exception propagates.
            roomDatabase.endTransaction();
            statement.release(boundStatement);
        }
    }

    public UpdateWithTwoArgs(ChatDaoImpl chatDaoImpl, String firstValue, String secondValue) {
        this.dao = chatDaoImpl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
