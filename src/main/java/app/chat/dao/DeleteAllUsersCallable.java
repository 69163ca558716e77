package app.chat.dao;

import java.util.concurrent.Callable;

/**
 * Runs userDao.deleteAllQuery with no bound parameters.
 */
public final class DeleteAllUsersCallable implements Callable {

    public final UserDao userDao;


    @Override
    public Object call() {
        m1.z statement = userDao.deleteAllQuery;
        q1.f_2 _stmt = statement.a();
        userDao.database.c();
        try {
            // p() is reached only if o() returns normally. k() and releasing the statement through
            // d() always run.
            _stmt.o();
            userDao.database.p();
        } finally {
            userDao.database.k();
            statement.d(_stmt);
        }
        return qf.p_2.a;
    }

    public DeleteAllUsersCallable(UserDao userDao) {
        this.userDao = userDao;
    }
}
