/*
 * Runs a prepared query on ChatDaoImpl's database and returns the first column of the first row as
 * an Integer, or null.
 */
package app.chat.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import java.util.concurrent.Callable;

public final class FirstIntQueryCallable implements Callable {

    public final ChatDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @Override
    public Object call() {
        Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            Integer _result;
            // null covers two cases: a result with no rows, and a first row whose first column is
            // SQL NULL. Only the first row is read, and any further rows are ignored.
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
            // Only the cursor is closed here; the statement stays held until finalize.
            _cursor.close();
        }
    }

    public FirstIntQueryCallable(ChatDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * statement.release() is not called in call(), so repeated calls run the same statement.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
