package app.chat.dao;

import android.database.Cursor;
import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer. Both an empty result and SQL NULL give
 * null, so callers cannot tell them apart.
 */
public final class FirstIntQueryCallable implements Callable {

    public final ChatDaoImpl dao;
    public final m1.w_2 statement;

    @Override
    public Object call() {
        Cursor _cursor = androidx.activity.r_2.n(dao.database, statement, false);
        try {
            Integer _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public FirstIntQueryCallable(ChatDaoImpl dao, m1.w_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * statement.u() is not called in call(), so repeated calls run the same statement.
     */
    @Override
    public void finalize() {
        statement.u();
    }
}
