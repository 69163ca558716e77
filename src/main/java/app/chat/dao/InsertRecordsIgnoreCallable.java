/*
 * Inserts an array of AvailableTimeDb records through AvailableTimeDaoImpl's insertIgnoreAdapter
 * in one transaction and returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.AvailableTimeDb;
import java.util.concurrent.Callable;

public final class InsertRecordsIgnoreCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    public final AvailableTimeDb[] records;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // An exception escaping insert skips setTransactionSuccessful, so the batch rolls
            // back. endTransaction runs in finally either way.
            availableTimeDaoImpl.insertIgnoreAdapter.insert(this.records);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public InsertRecordsIgnoreCallable(AvailableTimeDaoImpl availableTimeDaoImpl, AvailableTimeDb[] availableTimeDbArray) {
        this.dao = availableTimeDaoImpl;
        this.records = availableTimeDbArray;
    }
}
