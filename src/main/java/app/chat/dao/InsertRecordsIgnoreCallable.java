package app.chat.dao;

import app.data.db.AvailableTimeDb;
import java.util.concurrent.Callable;
import m1.RoomDatabase;
import app.ui.layout.Unit;

/**
 * Same as InsertRecordsCallable but goes through insertIgnoreAdapter. p() runs only if g() returns
 * normally, and k() runs either way.
 */
public final class InsertRecordsIgnoreCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    public final AvailableTimeDb[] records;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.c();
        try {
            availableTimeDaoImpl.insertIgnoreAdapter.g(this.records);
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
        }
    }

    public InsertRecordsIgnoreCallable(AvailableTimeDaoImpl availableTimeDaoImpl, AvailableTimeDb[] availableTimeDbArray) {
        this.dao = availableTimeDaoImpl;
        this.records = availableTimeDbArray;
    }
}
