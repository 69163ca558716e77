package app.chat.dao;

import app.data.db.AttachmentDb;
import java.util.concurrent.Callable;

/**
 * Writes every AttachmentDb in the array through the dao's insertOrReplaceAdapter inside a single
 * c()/p()/k() bracket.
 */
public final class InsertAvailableTimesCallable implements Callable<qf.p_2> {
    public final AttachmentDaoImpl dao;
    public final AttachmentDb[] availableTimes;

    public InsertAvailableTimesCallable(AttachmentDaoImpl attachmentDaoImpl, AttachmentDb[] attachmentDbArr) {
        this.dao = attachmentDaoImpl;
        this.availableTimes = attachmentDbArr;
    }

    @Override
    public qf.p_2 call() {
        AttachmentDaoImpl dao = this.dao;
        m1.s_2 database = dao.database;
        database.c();
        try {
            dao.insertOrReplaceAdapter.g(this.availableTimes);
            // Skipped if g() throws, while k() still runs in the finally block.
            database.p();
            return qf.p_2.a;
        } finally {
            database.k();
        }
    }
}
