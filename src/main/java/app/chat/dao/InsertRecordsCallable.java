package app.chat.dao;

import app.data.db.AvailableTimeDb;
import java.util.concurrent.Callable;
import m1.RoomDatabase;
import app.ui.layout.Unit;

/**
 * Passes all records to insertAdapter.g() in a single c()/k() bracket. p() is skipped if g()
 * throws.
 */
public final class InsertRecordsCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    public final AvailableTimeDb[] records;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.c();
        try {
            availableTimeDaoImpl.insertAdapter.g(this.records);
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
        }
    }

    public InsertRecordsCallable(AvailableTimeDaoImpl availableTimeDaoImpl, AvailableTimeDb[] availableTimeDbArray) {
        this.dao = availableTimeDaoImpl;
        this.records = availableTimeDbArray;
    }
}
