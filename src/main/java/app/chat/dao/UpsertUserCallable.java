package app.chat.dao;

import app.data.db.UserDb;
import java.util.concurrent.Callable;

/**
 * Writes the user through insertOrReplaceAdapter, so an existing row with the same userId is
 * replaced.
 */
public final class UpsertUserCallable implements Callable<qf.p_2> {
    public final UserDao userDao;
    public final UserDb user;

    public UpsertUserCallable(UserDao userDao, UserDb userDb) {
        this.userDao = userDao;
        this.user = userDb;
    }

    @Override
    public qf.p_2 call() {
        UserDao dao = this.userDao;
        m1.s_2 database = dao.database;
        database.c();
        try {
            dao.insertOrReplaceAdapter.f(this.user);
            // Reached only when f() returns normally; k() runs on every path.
            database.p();
            return qf.p_2.a;
        } finally {
            database.k();
        }
    }
}
