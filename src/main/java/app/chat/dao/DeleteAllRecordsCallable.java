package app.chat.dao;

import java.util.concurrent.Callable;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;
import q1.SupportSQLiteStatement;
import app.ui.layout.Unit;

/**
 * Runs deleteAllQuery with nothing bound. k() and d() run in finally, so the statement from a()
 * reaches d() even when o() throws.
 */
public final class DeleteAllRecordsCallable implements Callable<Unit> {
    public final AvailableTimeDaoImpl dao;

    @Override
    public final Unit call() {
        AvailableTimeDaoImpl availableTimeDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = availableTimeDaoImpl.deleteAllQuery;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        RoomDatabase roomDatabase = availableTimeDaoImpl.database;
        roomDatabase.c();
        try {
            supportSQLiteStatement.o();
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.d(supportSQLiteStatement);
        }
    }

    public DeleteAllRecordsCallable(AvailableTimeDaoImpl availableTimeDaoImpl) {
        this.dao = availableTimeDaoImpl;
    }
}
