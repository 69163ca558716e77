/*
 * Writes one UserDb through UserDao's INSERT OR REPLACE adapter inside a Room transaction, so an
 * existing row with a conflicting key is replaced. Returns Unit.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.UserDb;
import java.util.concurrent.Callable;

public final class UpsertUserCallable implements Callable<Unit> {
    public final UserDao userDao;
    public final UserDb user;

    public UpsertUserCallable(UserDao userDao, UserDb userDb) {
        this.userDao = userDao;
        this.user = userDb;
    }

    @Override
    public Unit call() {
        UserDao dao = this.userDao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertOrReplaceAdapter.insert(this.user);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If insert throws, the transaction was never marked successful and so ends rolled
            // back.
            database.endTransaction();
        }
    }
}
