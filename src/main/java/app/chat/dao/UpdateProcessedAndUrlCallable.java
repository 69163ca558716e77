package app.chat.dao;

import java.util.concurrent.Callable;

/**
 * Sets processed and url on every attachment of one message.
 */
public final class UpdateProcessedAndUrlCallable implements Callable {
    public final AttachmentDaoImpl dao;
    public final boolean processed;
    public final String url;
    public final String messageId;

    @Override
    public Object call() {
        m1.z statement = dao.updateProcessedStatement;
        q1.f_2 _stmt = statement.a();
        // Binds processed as 1 or 0 at 1, url at 2 and messageId at 3. A null binds NULL, and a
        // NULL messageId matches no row.
        int _argIndex = 1;

        final int _tmp = processed ? 1 : 0;
        _stmt.x(_argIndex, _tmp);
        _argIndex = 2;

        if (url == null) {
            _stmt.W(_argIndex);
        } else {
            _stmt.l(_argIndex, url);
        }
        _argIndex = 3;

        if (messageId == null) {
            _stmt.W(_argIndex);
        } else {
            _stmt.l(_argIndex, messageId);
        }

        // p() follows o() only on success. k() and d() run either way.
        dao.__db.c();
        try {
            _stmt.o();
            dao.__db.p();
        } finally {
            dao.__db.k();
            statement.d(_stmt);
        }

        return qf.p_2.a;
    }

    public UpdateProcessedAndUrlCallable(AttachmentDaoImpl dao, boolean processed, String url, String messageId) {
        this.dao = dao;
        this.processed = processed;
        this.url = url;
        this.messageId = messageId;
    }

}
