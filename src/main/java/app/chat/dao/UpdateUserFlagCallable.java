package app.chat.dao;

import java.util.concurrent.Callable;

/**
 * Runs userDao.updateQuietTimeQuery with flag as 1 or 0 at index 1 and chatId at index 2. A null
 * chatId binds NULL.
 */
public final class UpdateUserFlagCallable implements Callable {

    public final UserDao userDao;
    public final boolean flag;
    public final String chatId;

    @Override
    public Object call() {
        m1.z statement = userDao.updateQuietTimeQuery;
        q1.f_2 _stmt = statement.a();
        int _argIndex = 1;

        final int _tmp = flag ? 1 : 0;
        _stmt.x(_argIndex, _tmp);
        _argIndex = 2;

        if (chatId == null) {
            _stmt.W(_argIndex);
        } else {
            _stmt.l(_argIndex, chatId);
        }
        // p() is reached only when o() succeeds. k() and d() always run.
        userDao.database.c();
        try {
            _stmt.o();
            userDao.database.p();
        } finally {
            userDao.database.k();
            statement.d(_stmt);
        }
        return qf.p_2.a;
    }

    public UpdateUserFlagCallable(UserDao userDao, boolean flag, String chatId) {
        this.userDao = userDao;
        this.flag = flag;
        this.chatId = chatId;
    }

}
