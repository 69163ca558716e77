/*
 * Empties the quiet_date table in one transaction. QuietDateDao.deleteAll hands this callable to
 * CoroutinesRoom.execute.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllQuietDatesCallable implements Callable<Unit> {
    public final QuietDateDao dao;

    @Override
    public final Unit call() {
        QuietDateDao quietDateDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = quietDateDao.deleteAllStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        RoomDatabase roomDatabase = quietDateDao.database;
        // The transaction begins after the statement is acquired. If the delete throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back and the statement is
        // still released.
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            // Unit is the coroutine's result, so the caller sees no row count.
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }

    public DeleteAllQuietDatesCallable(QuietDateDao quietDateDao) {
        this.dao = quietDateDao;
    }
}
