/*
 * Runs AvailableTimeDaoImpl's deleteAllQuery statement inside one transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllRecordsCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = availableTimeDaoImpl.deleteAllQuery;
        // No parameters are bound. The statement is released in finally whether or not the delete
        // succeeds, so the next acquire can reuse it.
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The affected row count from executeUpdateDelete is dropped; the caller only learns
            // of success or the exception.
            supportSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }

    public DeleteAllRecordsCallable(AvailableTimeDaoImpl availableTimeDaoImpl) {
        this.dao = availableTimeDaoImpl;
    }
}
