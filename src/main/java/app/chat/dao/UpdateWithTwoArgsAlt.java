/*
 * Follows the same flow as UpdateWithTwoArgs but uses updateLastMessageRefStatement: it binds two
 * nullable strings, runs the update in a transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;




import java.util.concurrent.Callable;

public final class UpdateWithTwoArgsAlt implements Callable {

    public final ChatDaoImpl dao;
    public final String firstValue;
    public final String secondValue;

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        SharedSQLiteStatement statement = chatDaoImpl.updateLastMessageRefStatement;
        // The acquired statement is shared through the DAO, so it is released in finally on both
        // the success path and the failure path.
        SupportSQLiteStatement boundStatement = statement.acquire();

        // Positions 1 and 2 take firstValue and secondValue, and a null value is bound as SQL NULL
        // rather than skipped.
        String stringValue = this.firstValue;
        if (stringValue == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, stringValue);
        }
        String otherStringValue = this.secondValue;
        if (otherStringValue == null) {
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindString(2, otherStringValue);
        }

        RoomDatabase roomDatabase = chatDaoImpl.database;
        roomDatabase.beginTransaction();

        try {
            boundStatement.executeUpdateDelete();
            // Success is marked only after executeUpdateDelete returns, so a failed update is not
            // committed when endTransaction runs.
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;

            return unit;
        } finally {
            roomDatabase.endTransaction();
            statement.release(boundStatement);
        }
    }

    public UpdateWithTwoArgsAlt(ChatDaoImpl chatDaoImpl, String firstValue, String secondValue) {
        this.dao = chatDaoImpl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
