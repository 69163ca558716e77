package app.chat.dao;

import app.data.db.AvailableDateDb;
import java.util.concurrent.Callable;

/**
 * Inserts the whole array through insertOrReplaceAdapter.g.
 */
public final class InsertEntitiesCallable implements Callable {

    public final QuietDateDao chatDao;
    public final AvailableDateDb[] entity;

    @Override
    public Object call() {
        // An exception from g skips p(), but k() still runs.
        chatDao.database.c();
        try {
            chatDao.insertOrReplaceAdapter.g(entity);
            chatDao.database.p();
        } finally {
            chatDao.database.k();
        }
        return qf.p_2.a;
    }

    public InsertEntitiesCallable(QuietDateDao chatDao, AvailableDateDb[] entity) {
        this.chatDao = chatDao;
        this.entity = entity;
    }
}
