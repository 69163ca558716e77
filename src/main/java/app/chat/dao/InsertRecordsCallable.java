/*
 * Inserts an array of AvailableTimeDb records through AvailableTimeDaoImpl's insertAdapter, inside
 * a transaction that commits only if every record goes in.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.AvailableTimeDb;
import java.util.concurrent.Callable;

/**
 * Passes all records to insertAdapter.insert() in a single c()/k() bracket. p() is skipped if g()
 * throws.
 */
public final class InsertRecordsCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    public final AvailableTimeDb[] records;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // All records share one transaction, so the batch commits once. An exception on any
            // record rolls back the records already inserted in this call.
            availableTimeDaoImpl.insertAdapter.insert(this.records);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public InsertRecordsCallable(AvailableTimeDaoImpl availableTimeDaoImpl, AvailableTimeDb[] availableTimeDbArray) {
        this.dao = availableTimeDaoImpl;
        this.records = availableTimeDbArray;
    }
}
