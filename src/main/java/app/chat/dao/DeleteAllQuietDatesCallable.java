package app.chat.dao;

import java.util.concurrent.Callable;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;
import q1.SupportSQLiteStatement;
import app.ui.layout.Unit;

/**
 * Clears quiet_date through the shared statement. The SQL has no placeholders, so nothing is bound
 * before o() runs.
 */
public final class DeleteAllQuietDatesCallable implements Callable<Unit> {
    public final QuietDateDao dao;

    @Override
    public final Unit call() {
        QuietDateDao quietDateDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = quietDateDao.deleteAllStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        RoomDatabase roomDatabase = quietDateDao.database;
        roomDatabase.c();
        try {
            supportSQLiteStatement.o();
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            // k() runs before d() on every path, including when o() throws, so the statement from
            // a() always reaches d().
            roomDatabase.k();
            sharedSQLiteStatement.d(supportSQLiteStatement);
        }
    }

    public DeleteAllQuietDatesCallable(QuietDateDao quietDateDao) {
        this.dao = quietDateDao;
    }
}
